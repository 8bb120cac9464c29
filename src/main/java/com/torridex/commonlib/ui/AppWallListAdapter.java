/*
 * Adapts a list of AppWallItem objects to ListView rows. For each row, getView either inflates the
 * row layout and caches its three child views in a holder stored as the view's tag, or reuses a
 * recycled view's holder, and then fills the views from the item at that position. The list is
 * kept by reference, so changes the owner makes show on the next redraw. getCount and getView both
 * read the list, so neither should run after destroy() has nulled every field.
 */
package com.torridex.commonlib.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.torridex.commonlib.R;

import java.util.List;

public class AppWallListAdapter extends BaseAdapter {
	
	private IAppWallListAdapterCallback mCallback = null;
    private Context           mContext;
    private LayoutInflater    mLayoutInflater = null;
    private List<AppWallItem> mAppWallList = null;
    
    
	public AppWallListAdapter(IAppWallListAdapterCallback callback, Context context, List<AppWallItem> appWallItems) {
		mCallback = callback;
		mContext = context;
		mLayoutInflater = LayoutInflater.from(mContext);
		mAppWallList = appWallItems;
	}
	
	public void destroy() {
		mAppWallList = null;
		mLayoutInflater = null;
		mContext = null;
		mCallback = null;
	}
	
	@Override
	public int getCount() {
		return mAppWallList.size();
	}

	@Override
	public Object getItem(int position) {
        return mAppWallList.get(position);
	}

	@Override
	public long getItemId(int position) {
		// The row id is just the position, so an id names the same item only while the list order
		// is unchanged.
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		 AppWallItemViewHolder holder = null;
         
         // A null convertView means there is no row to recycle, so one is inflated and its child
         // lookups are cached on the tag, which spares findViewById calls when the view is reused.
         if (convertView == null) {  
             convertView = mLayoutInflater.inflate(R.layout.common_app_wall_list_item, null);
             
             holder = new AppWallItemViewHolder();
             holder.mAppIcon = (ImageView) convertView.findViewById(R.id.app_icon);     
             holder.mAppName = (TextView)convertView.findViewById(R.id.app_name_text);
             holder.mAppDescription = (TextView)convertView.findViewById(R.id.app_description);
             
             convertView.setTag(holder);
         } else {
             holder = (AppWallItemViewHolder)convertView.getTag();
         }
         
         // If the position is past the list's end, the row keeps whatever a recycled view last
         // showed instead of throwing.
         if (position < mAppWallList.size()) {
        	 holder.mAppIcon.setImageResource(mAppWallList.get(position).getAppIconResId());
        	 holder.mAppName.setText(mAppWallList.get(position).getAppName());
        	 holder.mAppDescription.setText(mAppWallList.get(position).getAppDescription());
         }
         
		return convertView;
	}
	
    private class AppWallItemViewHolder {
    	public ImageView mAppIcon;
    	public TextView mAppName;
    	public TextView mAppDescription;
    }
    

    public interface IAppWallListAdapterCallback {
        public void onItemCheckStateChanged();
    }

}
