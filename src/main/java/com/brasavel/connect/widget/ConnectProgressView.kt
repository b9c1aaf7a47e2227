/*
 * Draws a row of five small filled dots on top of the text view's own content, gray for off and
 * blue for on, to show ongoing progress. booleanList holds one on/off flag per dot, and drawView
 * paints from it. The thread started by startProgress turns the flags on one by one and clears
 * them after the fifth. The running flag, which onDetachedFromWindow also writes, decides when
 * that thread stops.
 */
package com.brasavel.connect.widget

import android.content.Context
import android.graphics.Canvas
import android.graphics.Paint
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.brasavel.connect.R
import com.valrono.commonlib.util.DensityUtils

/**
 * 自定义控件
 **/

class ConnectProgressView(context: Context, private val attrs: AttributeSet) : AppCompatTextView(context, attrs) {
    private var startX: Float = 0f
    private var centerHeight: Float = 0f
    private var grayPaint: Paint = Paint()
    private var bluePaint: Paint = Paint()
    /**
     * booleanList is filled with this many false flags in init.
     */
    private var count: Int = 5
    private var booleanList: MutableList<Boolean> = mutableListOf()
    private var radius : Float = 0f
    private var marginLeft : Float = 0f
    @Volatile
    private var running = false


    init{
        this.radius = DensityUtils.dip2px(context, 2.5f).toFloat()
        this.marginLeft = DensityUtils.dip2px(context, 2f).toFloat()
        grayPaint.isAntiAlias = true
        grayPaint.color =  ContextCompat.getColor(context, R.color.gray_8b)
        grayPaint.style = Paint.Style.FILL
        bluePaint.isAntiAlias = true
        bluePaint.color =  ContextCompat.getColor(context, R.color.blue_007)
        bluePaint.style = Paint.Style.FILL
        for (i in 1..count){
            booleanList.add(false)
        }
    }


    override fun onSizeChanged(w: Int, h: Int, oldw: Int, oldh: Int) {
        super.onSizeChanged(w, h, oldw, oldh)
        // Dots sit on the vertical middle of the view; a height of 41 px gives 20 px after integer
        // division.
        this.centerHeight = (h/2).toFloat()
    }

    override fun onDraw(canvas: Canvas) {
        super.onDraw(canvas)
        drawView(canvas)
    }

    private fun drawView(canvas: Canvas) {
        // The first center sits one pixel past the radius so the leftmost dot stays inside the
        // view. Each following center moves by one diameter plus the gap: with a 5 px radius and 4
        // px gap, the centers are 6, 20, 34, 48 and 62.
        startX = radius + 1
        for (i in 1..this.count){
            if(booleanList[i - 1]){
                canvas.drawCircle(startX, centerHeight, radius,bluePaint)
            }else{
                canvas.drawCircle(startX, centerHeight, radius,grayPaint)
            }

            startX += radius * 2 + marginLeft
        }
        startX = radius + 1
    }

    /**
     * A background thread lights one dot every 500 ms until the view leaves its window.
     * postInvalidate is used because it runs off the UI thread.
     */
    fun startProgress(){
        var progressCount = 0
        running = true
        Thread {
            while (running && progressCount < this.count) {
                booleanList[progressCount] = true
                postInvalidate()
                Thread.sleep(500)
                progressCount++
                if (progressCount == 5){
                    // The counter resets before the loop test, so the cycle of filling and
                    // clearing repeats until the view is detached.
                    progressCount = 0
                    for (i in 1..this.count){
                        booleanList[i - 1] = false
                    }
                    postInvalidate()
                }
            }

        }.start()
    }

    override fun onDetachedFromWindow() {
        super.onDetachedFromWindow()
        running = false
    }
}
