package com.torridex.photoframe;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/**
 * The ImageView that shows the user's photo in the workspace; MainActivity moves and scales it.
 */
public class MatrixImageView extends ImageView
{
	/**
	 * The (Context, AttributeSet) constructor lets layout XML inflate this view.
	 */
	public MatrixImageView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}
}
