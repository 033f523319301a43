/*
 * Supplies the rows of a navigation menu list from a string array, one text row per entry, reusing
 * recycled row views through a holder kept in each view's tag. Only the first row shows the extra
 * image block, and every row's text gets the bundled font from assets.
 */
package com.talriren.funnyvideo.adapter;

import android.app.Activity;
import android.graphics.Typeface;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.talriren.funnyvideo.R;

public class NavMenuAdapter extends ArrayAdapter<String> {

    private final Activity activity;
    private final String[] arrMenu;

    public NavMenuAdapter(Activity activity, int resource, String[] objects) {
        super(activity, resource, objects);
        this.activity = activity;
        this.arrMenu = objects;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        final Holder holder;
        View view = convertView;
        // A new row is inflated only when no recycled view is given, and its looked-up children
        // are cached in the tag so later reuse skips findViewById.
        if (view == null) {
            view = activity.getLayoutInflater().inflate(R.layout.nav_menu_list_item, null, true);
            holder = new Holder();
            holder.txtMenuName = view.findViewById(R.id.txtMenuName);
            holder.layoutimage = view.findViewById(R.id.layoutimage);
            view.setTag(holder);
        } else {
            holder = (Holder) view.getTag();
        }
        // Both branches set visibility because a recycled view may come from row 0 with the image
        // still shown.
        if (position == 0) {
            holder.layoutimage.setVisibility(View.VISIBLE);
        } else {
            holder.layoutimage.setVisibility(View.GONE);
        }
        Typeface fontType = Typeface.createFromAsset(getContext().getAssets(), "font/Arial Rounded MT Bold Bold.ttf");
        holder.txtMenuName.setTypeface(fontType);
        holder.txtMenuName.setText(arrMenu[position]);
        return view;
    }

    private class Holder {
        TextView txtMenuName;
        LinearLayout layoutimage;
    }
}
