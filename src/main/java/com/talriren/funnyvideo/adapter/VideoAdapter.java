/*
 * Binds a list of video items to grid cards showing thumbnail, title and formatted publish time,
 * and wires each card to open a detail screen, a download screen or a share chooser. Row data is
 * the list given at construction or by updateList, held by reference, so a caller that appends to
 * that list and notifies sees the new rows. The progress bar on the last rows reads the total
 * result count kept as a static field of FirstFragment.
 */
package com.talriren.funnyvideo.adapter;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.nostra13.universalimageloader.core.DisplayImageOptions;
import com.nostra13.universalimageloader.core.ImageLoader;
import com.talriren.funnyvideo.DownloadActivity;
import com.talriren.funnyvideo.R;
import com.talriren.funnyvideo.VideoDetailActivity;
import com.talriren.funnyvideo.fragment.FirstFragment;
import com.talriren.funnyvideo.model.ItemsModel;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class VideoAdapter extends RecyclerView.Adapter<VideoAdapter.MyViewHolder> {
    /**
     * Chooses the drawable lookup by platform level: the compat helper on Lollipop and newer, the
     * older Resources call below it.
     */
    public static final Drawable getDrawable(final Context context, final int id) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            return ContextCompat.getDrawable(context, id);
        } else {
            return context.getResources().getDrawable(id);
        }
    }

    /**
     * Pattern stops at the seconds, and parse ignores what follows, so a publish time parses with
     * or without the ".SSS" part.
     */
    static final String ISO8601DATEFORMAT = "yyyy-MM-dd'T'HH:mm:ss";
    private final DisplayImageOptions options;
    private Activity activity;
    private LayoutInflater inflater;
    private List<ItemsModel> data;
    private String from;

    public VideoAdapter(final Activity activity, List<ItemsModel> data) {
        this.activity = activity;
        inflater = LayoutInflater.from(activity);
        this.data = data;
        // Shows the app logo while a thumbnail loads, when its URL is empty and when loading
        // fails. Images are cached in memory and on disk and decoded as RGB_565, which takes two
        // bytes per pixel instead of four.
        options = new DisplayImageOptions.Builder().showImageOnLoading(R.drawable.icon_applogo).showImageForEmptyUri(R.drawable.icon_applogo)
                .showImageOnFail(R.drawable.icon_applogo).cacheInMemory(true).cacheOnDisk(true).considerExifParams(true)
                .bitmapConfig(Bitmap.Config.RGB_565).build();
    }

    /**
     * Replaces the whole list and redraws every row; from is stored but not read.
     */
    public void updateList(List<ItemsModel> data, String from) {
        this.data = data;
        this.from = from;
        notifyDataSetChanged();
    }

    @Override
    public MyViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = inflater.inflate(R.layout.list_item, parent, false);
        return new MyViewHolder(view);
    }

    @Override
    public void onBindViewHolder(final MyViewHolder holder, final int position) {
        final ItemsModel current = data.get(position);
        Typeface fontType = Typeface.createFromAsset(activity.getAssets(), "font/Arial Rounded MT Bold Bold.ttf");
        holder.txtVideoName.setTypeface(fontType);
        holder.txtVideoName.setText(current.getSnippet().getTitle());

        // The parsed time is reformatted as two-digit day, short month name, year and 12-hour time
        // with an AM/PM marker. If parsing fails, the exception is only logged and the date view
        // keeps the text it already had, which for a recycled row is the previous row's date.
        SimpleDateFormat dateformat = new SimpleDateFormat(ISO8601DATEFORMAT, Locale.getDefault());
        try {
            Date date = dateformat.parse(current.getSnippet().getPublishedAt().trim());
            SimpleDateFormat timeFormatter = new SimpleDateFormat("dd MMM yyyy hh:mm a");
            holder.txtVideoDate.setText(timeFormatter.format(date));
            holder.txtVideoDate.setTypeface(fontType);
        } catch (ParseException e) {
            e.printStackTrace();
        }

        ImageLoader.getInstance().displayImage(current.getSnippet().getThumbnails().getMedium().getUrl(), holder.imgOperator, options);

        // Both icons are tinted white on every bind.
        holder.imgDownload.setColorFilter(Color.parseColor("#FFFFFF"));
        holder.imgfavourite.setColorFilter(Color.parseColor("#FFFFFF"));

        // The detail screen gets only the adapter position captured at bind time, not the item
        // itself.
        holder.layoutItem.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, VideoDetailActivity.class);
                intent.putExtra("position", position);
                activity.startActivity(intent);
            }
        });

        holder.imgDownload.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(activity, DownloadActivity.class);
                // Download and share both use the id's video id, and share builds a watch link
                // from it.
                intent.putExtra("videoId", current.getId().getVideoId());
                activity.startActivity(intent);
            }
        });

        holder.imgfavourite.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                shareTextUrl(activity, "http://www.youtube.com/watch?v=" + current.getId().getVideoId());
            }
        });

        // The progress bar shows on the last two loaded rows while more results remain. Example
        // with totalItems "50": with 20 rows loaded, positions 18 and 19 show it. Once all 50 are
        // loaded, position 49 hides it as the final result, while position 48 still matches count
        // minus two and shows it.
        if (Integer.parseInt(FirstFragment.totalItems) == position + 1) {
            holder.prbar.setVisibility(View.GONE);
        } else {
            if (position == getItemCount() - 1 || position == getItemCount() - 2) {
                holder.prbar.setVisibility(View.VISIBLE);
            } else {
                holder.prbar.setVisibility(View.GONE);
            }
        }
    }

    @Override
    public int getItemCount() {
        return data.size();
    }

    class MyViewHolder extends RecyclerView.ViewHolder {
        private final ImageView imgOperator;
        private final TextView txtVideoName;
        private final TextView txtVideoDate;
        private final ProgressBar prbar;
        private final ImageView imgfavourite;
        private final ImageView imgDownload;
        private final LinearLayout layoutItem;

        public MyViewHolder(View itemView) {
            super(itemView);
            imgOperator = itemView.findViewById(R.id.imgOperator);
            txtVideoName = itemView.findViewById(R.id.txtVideoName);
            txtVideoDate = itemView.findViewById(R.id.txtVideoDate);
            prbar = itemView.findViewById(R.id.prbar);
            imgfavourite = itemView.findViewById(R.id.imgfavourite);
            imgDownload = itemView.findViewById(R.id.imgDownload);
            layoutItem = itemView.findViewById(R.id.layoutItem);
        }
    }

    /**
     * Sends the link as plain text with a subject through a system chooser, so the user picks the
     * receiving app. The flag marks that activity to be cleared when the task is reset from the
     * launcher.
     */
    private void shareTextUrl(Activity activity, String link) {
        Intent share = new Intent(android.content.Intent.ACTION_SEND);
        share.setType("text/plain");
        share.addFlags(Intent.FLAG_ACTIVITY_CLEAR_WHEN_TASK_RESET);

        // Add data to the intent, the receiving app will decide
        // what to do with it.
        share.putExtra(Intent.EXTRA_SUBJECT, "See this Video!!");
        share.putExtra(Intent.EXTRA_TEXT, link);
        activity.startActivity(Intent.createChooser(share, "Share link!"));
    }

}
