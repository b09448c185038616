/*
 * Grid view that measures to the full height of all its rows instead of scrolling within a bounded
 * height.
 */
package com.solravex.niubanjin.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.GridView;

public class MyGridView extends GridView {    
    public MyGridView(Context context, AttributeSet attrs) {    
        super(context, attrs);    
    }    
    public MyGridView(Context context) {    
        super(context);    
    }  
    public MyGridView(Context context,AttributeSet attrs,int defStyle){
    	 super(context, attrs,defStyle);    
    } 
  
    @Override    
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {    
       
        // Integer.MAX_VALUE >> 2 is the largest size a MeasureSpec can carry, since its top two
        // bits hold the mode; with AT_MOST the grid takes as much height as its rows need.
        int expandSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,    
                MeasureSpec.AT_MOST);    
        super.onMeasure(widthMeasureSpec, expandSpec);    
    }    
}
