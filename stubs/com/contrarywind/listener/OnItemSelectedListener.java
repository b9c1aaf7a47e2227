// Stands in for the contrarywind wheelview (com.contrarywind.listener), which no registry here
// serves: told the index a WheelView settles on after the user scrolls it.
package com.contrarywind.listener;

public interface OnItemSelectedListener {
    void onItemSelected(int index);
}
