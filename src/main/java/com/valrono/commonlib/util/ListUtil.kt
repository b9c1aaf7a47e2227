/*
 * Null-safe emptiness checks, duplicate removal, and linear scans for the largest, smallest and
 * total value of number lists; each method is stateless and independent.
 */
package com.valrono.commonlib.util

object ListUtil {

    fun <T> isEmpty(list: Collection<T>?): Boolean {
        return null == list || list.isEmpty()
    }

    fun <T> isNoEmpty(list: Collection<T>?): Boolean {
        return !(null == list || list.isEmpty())
    }

    /**
     * Returns "null" for an empty list and otherwise the element count as decimal text, e.g. three
     * items give "3".
     */
    fun <T> listSize(list: Collection<T>): String {
        return if (isEmpty(list))
            return "null"
        else list.size.toString() + ""
    }

    /**
     * 去除list集合中重复值
     */
    fun removeDuplicate(list: List<String>): List<String> {
        // LinkedHashSet.add returns false for a string already seen, so only first occurrences
        // reach list2, in their original order: [a, b, a, c] gives [a, b, c].
        val hashSet = LinkedHashSet<String>()
        val list2: MutableList<String> = ArrayList()
        for (str in list) {
            if (hashSet.add(str)) {
                list2.add(str)
            }
        }
        return list2
    }

    /**
     * The scan starts from element 0, so an empty list throws IndexOutOfBoundsException; getMin
     * and both _2 variants share this precondition.
     */
    fun getMax(arr: List<Float>): Float {
        var max = arr[0] //首先假设最大
        for (i in 1 until arr.size) //利用循环从小标1开始遍历数组(剩余的所有元素)
            if (arr[i] > max) //如果其他元素大于假设
                max = arr[i] //就令最大等于那个数
        return max
    }

    fun getMin(arr: List<Float>): Float {
        var min = arr[0] //首先假设最小
        for (i in 1 until arr.size) //利用循环从小标1开始遍历数组(剩余的所有元素)
            if (arr[i] < min) //如果其他元素小于假设
                min = arr[i] //就令最小等于那个数
        return min
    }

    fun getMax_2(arr: List<Int>): Int {
        var max = arr[0] //首先假设最大
        for (i in 1 until arr.size) //利用循环从小标1开始遍历数组(剩余的所有元素)
            if (arr[i] > max) //如果其他元素大于假设
                max = arr[i] //就令最大等于那个数
        return max
    }

    fun getMin_2(arr: List<Int>): Int {
        var min = arr[0] //首先假设最小
        for (i in 1 until arr.size) //利用循环从小标1开始遍历数组(剩余的所有元素)
            if (arr[i] < min) //如果其他元素小于假设
                min = arr[i] //就令最小等于那个数
        return min
    }

    /**
     * An empty list gives 0, and a large Int total can overflow and wrap.
     */
    fun getSum(arr: List<Int>): Int {
        var sum = 0
        for (num in arr) {
            sum += num
        }
        return sum
    }

}
