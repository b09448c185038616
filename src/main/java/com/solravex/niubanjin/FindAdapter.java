/*
 * Binds FindBean items to ListView rows, reusing each inflated row through a FindViewHolder stored
 * as the row's tag. Title and creation time are set as text, and the picture and an optional tag
 * mark load asynchronously through ImageLoader. The list is the fragment's own items list, so
 * FindFragment updates rows by changing that list and calling notifyDataSetChanged.
 */
package com.solravex.niubanjin;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.ImageLoader;
import com.solravex.niubanjin.bean.FindBean;
import com.solravex.niubanjin.utils.ImageOptions;

import java.util.List;

class FindAdapter extends BaseAdapter {
    private List<FindBean> items;
    private FindBean currentItem;
    private LayoutInflater inflater;
    final FindFragment fragment;

    /**
     * The raw List is stored without a check and must hold only FindBean objects, or the
     * assignment in getView throws ClassCastException.
     */
    public FindAdapter(FindFragment fragment, List items) {
        this.fragment = fragment;
        this.inflater = LayoutInflater.from(fragment.getActivity());
        this.items = items;
    }

    public int getCount() {
        return this.items.size();
    }

    public FindBean findItem(int position) {
        return null;
    }

    public long getItemId(int position) {
        return 0L;
    }

    public Object getItem(int position) {
        return findItem(position);
    }

    public View getView(int position, View convertView, ViewGroup parent) {
        FindViewHolder viewHolder = null;
        // A new row is inflated and its four child views are looked up once; a recycled row takes
        // the holder back from its tag.
        if (convertView == null) {
            convertView = inflater.inflate(R.layout.find_list_item, null);
            viewHolder = new FindViewHolder(this);
            viewHolder.image = (ImageView) convertView
                    .findViewById(R.id.find_list_item_image);
            viewHolder.mark = (ImageView) convertView.findViewById(R.id.find_mark);
            viewHolder.title = (TextView) convertView
                    .findViewById(R.id.find_list_item_title);
            viewHolder.time = (TextView) convertView
                    .findViewById(R.id.find_list_item_time);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (FindViewHolder) convertView.getTag();
        }
        // Overwritten on every call, so it only ever holds the row bound last.
        this.currentItem = this.items.get(position);
        viewHolder.title.setText(this.currentItem.getTitle());
        viewHolder.time.setText(this.currentItem.getGmtCreate());


        ImageLoader.getInstance().displayImage(currentItem.getPicUrl(), viewHolder.image, ImageOptions.defaultOptions());
        // A recycled row may still have a mark load pending from its earlier item, so the load is
        // cancelled and the drawable cleared to keep an old mark off a row with no tag URL.
        if (currentItem.getTagUrl() != null && !currentItem.getTagUrl().equals("")) {
            ImageLoader.getInstance().displayImage(currentItem.getTagUrl(), viewHolder.mark, ImageOptions.loadOptions());
        } else {
            ImageLoader.getInstance().cancelDisplayTask(viewHolder.mark);
            viewHolder.mark.setImageDrawable(null);
        }
        return convertView;
    }

}
