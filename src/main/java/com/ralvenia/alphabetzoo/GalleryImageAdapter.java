/*
 * Feeds a gallery widget with animal pictures: getCount reports the length of mImageIds, and
 * getView turns a position into a new ImageView of the drawable at that index. The quizzes treat a
 * tapped position as an animal index, so this order must match their name lists, as WhereIsTest
 * checks against PredatorOrNot's arrays.
 */
package com.ralvenia.alphabetzoo;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;

public class GalleryImageAdapter extends BaseAdapter 
{
	/**
	 * Used only to build each ImageView.
	 */
	private Context mContext;

    public GalleryImageAdapter(Context c) 
    {
        mContext = c;
    }
    
    /**
     * Order sets gallery order: position n shows the nth drawable, and getCount follows this
     * array's length.
     */
    private Integer[] mImageIds = 
    {
    	R.drawable.lion, R.drawable.duck,
    	R.drawable.crocodile, R.drawable.fox,
    	R.drawable.camel, R.drawable.whale,
    	R.drawable.sheep, R.drawable.hen,
    	R.drawable.wolf, R.drawable.raccoon,
    	R.drawable.giraffe,
    	R.drawable.squirrel, R.drawable.cub,
    	R.drawable.eagle, R.drawable.frog,
    	R.drawable.peacock, R.drawable.antelope,
    	R.drawable.bird, R.drawable.gazelle,
    	R.drawable.elephant, R.drawable.monkey,
    	R.drawable.dog, R.drawable.lklk,
    	R.drawable.goat,R.drawable.ostrich,
    	R.drawable.hodhod,
    	R.drawable.bat,
    	R.drawable.dove,
    };
    
	

	@Override
	public int getCount() 
	{
		// There are 28 entries, so valid positions run from 0 to 27; for example, giraffe sits at
		// 10.
		return mImageIds.length;
	}

	@Override
	public Object getItem(int position) 
	{
		// Returns the position, not the drawable id stored there.
		return position;
	}

	@Override
	public long getItemId(int position) 
	{
		// Ids equal positions, so they stay stable only while the array order is fixed.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) 
	{
		// Builds a fresh view each call and never reuses convertView; position must lie within
		// 0..getCount()-1.
		ImageView imageview = new ImageView(mContext);
		imageview.setImageResource(mImageIds[position]);
		return imageview;
	}
}
