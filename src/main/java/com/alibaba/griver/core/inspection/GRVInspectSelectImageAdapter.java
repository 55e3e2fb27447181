/*
 * Shows a list of snapshot thumbnails, each with a checkbox, and reports taps and check changes
 * through OnItemListener using the holder's current adapter position. A check change is also
 * written into its record. Binding loads each thumbnail through the static loadImage. That method
 * first shows a placeholder, then either a bitmap from the shared byte-sized LRU cache or one
 * decoded from the file on the IO executor. The view's tag holds the last requested path, so a
 * decode that finishes after the row was rebound to another path is not shown.
 */
package com.alibaba.griver.core.inspection;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.LruCache;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.CompoundButton;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.ariver.kernel.common.service.executor.ExecutorType;
import com.alibaba.griver.base.R;
import com.alibaba.griver.base.common.executor.GriverExecutors;
import com.alibaba.griver.base.common.logger.GriverLogger;

import java.io.File;
import java.util.List;

public class GRVInspectSelectImageAdapter extends RecyclerView.Adapter<GRVInspectSelectImageAdapter.SelectImageHolder> {
    public List<GRVSnapshotRecord> records;
    public Context context;

    public OnItemListener listener;

    public Drawable defaultDrawable;

    /**
     * Capacity is counted in bytes through sizeOf: 5 * 1024 * 1024 = 5,242,880 bytes. A 200x200
     * ARGB_8888 bitmap takes 160,000 bytes, so about 32 such thumbnails fit. The cache is static,
     * so every adapter instance shares it.
     */
    public static final LruCache<String, Bitmap> sImageCache = new LruCache<String, Bitmap>(5 * 1024 * 1024) {
        @Override
        public int sizeOf(String key, Bitmap bitmap) {
            return bitmap.getByteCount();
        }
    };

    public GRVInspectSelectImageAdapter(Context context, List<GRVSnapshotRecord> records) {
        this.context = context;
        this.records = records;
        // Resolved once per adapter and reused as the loading placeholder for every row.
        defaultDrawable = context.getResources().getDrawable(R.drawable.griver_image_default_photo);
    }

    @Override
    public int getItemCount() {
        // A null list is shown as an empty list rather than throwing.
        return records == null ? 0 : records.size();
    }

    public void setListener(OnItemListener listener) {
        this.listener = listener;
    }

    @Override
    public void onBindViewHolder(@NonNull SelectImageHolder holder, int position) {
        ImageView imageView = holder.ivImage;
        CheckBox checkBox = holder.cbImage;
        try {
            GRVSnapshotRecord record = records.get(position);
            if (imageView != null && record != null) {
                // Kept on the holder so onViewRecycled can look up the same cache entry later.
                holder.filePath = record.getLocalThumbFilePath();
                GRVInspectSelectImageAdapter.loadImage(imageView, record.getLocalThumbFilePath(), defaultDrawable);
                imageView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (listener != null) {
                            // The position is read when the click happens, not captured at bind
                            // time, so it stays correct after items are inserted or removed before
                            // this row.
                            listener.onItemClick(holder.getAdapterPosition());
                        }
                    }
                });
            }
            if (checkBox != null && record != null) {
                checkBox.setChecked(record.isChecked());
                // A new listener replaces the old one on each bind, so changes reach the record
                // that is bound now.
                checkBox.setOnCheckedChangeListener(new CompoundButton.OnCheckedChangeListener() {
                    @Override
                    public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
                        record.setChecked(isChecked);
                        if (listener != null) {
                            listener.onItemChecked(isChecked, holder.getAdapterPosition());
                        }
                    }
                });
                // Mirror the checkbox in right-to-left layouts
                if (checkBox.getContext().getResources().getConfiguration().getLayoutDirection() == View.LAYOUT_DIRECTION_RTL) {
                    checkBox.setScaleX(-1);
                } else {
                    checkBox.setScaleX(1);
                }
            }
        } catch (Exception e) {
            // Any failure while binding, such as a position outside the list, is logged rather
            // than thrown, and the row is left partly bound.
            GriverLogger.e("GRVInspectSelectImageAdapter", e.getMessage());
        }
    }

    @NonNull
    @Override
    public SelectImageHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context)
                .inflate(R.layout.griver_core_inspection_select_iamge_item, parent, false);
        return new SelectImageHolder(view);
    }

    @Override
    public void onViewRecycled(@NonNull SelectImageHolder holder) {
        super.onViewRecycled(holder);
        try {
            // Only rows whose path still maps to a live cached bitmap have their image cleared;
            // other rows keep their drawable.
            if (!TextUtils.isEmpty(holder.filePath)) {
                Bitmap bitmap = sImageCache.get(holder.filePath);
                if (bitmap != null) {
                    if (!bitmap.isRecycled()) {
                        // The cached entry may still be shown elsewhere, so only this row lets go
                        // of it. The cache frees its memory on eviction.
                        if (holder.ivImage != null) {
                            holder.ivImage.setImageDrawable(null);
                        }
                        GriverLogger.e("GRVInspectSelectImageAdapter", "onViewRecycled recycler bitmap:" + holder.filePath);
                    }
                }
            }
        } catch (Exception e) {
            GriverLogger.e("GRVInspectSelectImageAdapter", "onViewRecycled recycler bitmap failed", e);
        }
    }

    /**
     * Views are looked up once per holder; filePath is the path from the most recent bind.
     */
    public static class SelectImageHolder extends RecyclerView.ViewHolder {
        ImageView ivImage;
        CheckBox cbImage;
        String filePath;

        public SelectImageHolder(@NonNull View itemView) {
            super(itemView);
            ivImage = itemView.findViewById(R.id.iv_inspection_select_item_image);
            cbImage = itemView.findViewById(R.id.cb_inspection_select_item);
        }
    }

    /**
     * Positions passed here are adapter positions read at event time.
     */
    public interface OnItemListener {

        void onItemClick(int position);

        void onItemChecked(boolean checked, int position);
    }


    public static void loadImage(final ImageView imageView, final String localPath, final Drawable defaultDrawable) {
        // A null view or path leaves the view untouched, including its tag.
        if (imageView == null || localPath == null) {
            return;
        }
        // Remembers the path this view now shows, so that a late decode for an earlier path is dropped.
        imageView.setTag(localPath);

        // The placeholder is queued on the UI executor before any bitmap is posted, so the bitmap
        // then replaces it.
        if (defaultDrawable != null) {
            GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                @Override
                public void run() {
                    if (imageView != null) {
                        imageView.setImageDrawable(defaultDrawable);
                    }
                }
            });
        }
        // An empty path skips the cache; the IO task then finds no file and only logs.
        if (!TextUtils.isEmpty(localPath)) {
            final Bitmap image = sImageCache.get(localPath);
            // A recycled cached bitmap counts as a miss and the file is decoded again.
            if (image != null && !image.isRecycled()) {
                GriverLogger.d("GRVInspectSelectImageAdapter", "loadImage from memory cache: " + localPath);
                GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                    @Override
                    public void run() {
                        if (imageView != null) {
                            imageView.setImageBitmap(image);
                        }
                    }
                });
                return;
            }
        }
        GriverExecutors.getExecutor(ExecutorType.IO).execute(new Runnable() {
            @Override
            public void run() {
                try {
                    File file = new File(localPath);
                    if (file.exists()) {
                        // Decodes at full size; a null result means the file could not be decoded,
                        // so nothing is cached and the placeholder stays.
                        final Bitmap bitmap = BitmapFactory.decodeFile(localPath);
                        if (bitmap != null) {
                            // Cached before posting, so a later request for the same path hits
                            // memory even if this view has moved on.
                            sImageCache.put(localPath, bitmap);
                            GriverExecutors.getExecutor(ExecutorType.UI).execute(new Runnable() {
                                @Override
                                public void run() {
                                    // Example: the view is bound to a.png, then rebound to b.png.
                                    // The a.png decode finishes later, finds the tag is b.png and
                                    // is skipped, though a.png stays in the cache.
                                    if (imageView != null && localPath.equals(imageView.getTag())) {
                                        GriverLogger.d("GRVInspectSelectImageAdapter", "loadImage from file: " + localPath);
                                        imageView.setImageBitmap(bitmap);
                                    }
                                }
                            });
                        }
                    } else {
                        GriverLogger.e("GRVInspectSelectImageAdapter", "inspect load Image file fail,file not exists");
                    }
                } catch (Exception e) {
                    GriverLogger.e("GRVInspectSelectImageAdapter", "inspect load Image file", e);
                }
            }
        });
    }
}
