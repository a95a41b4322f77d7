/*
 * Lists recommended apps, showing each DownloadItem's name, size, a download-count sentence with
 * the number in red, and an icon. Rows are recycled through a RecommendViewHolder tag. Each
 * getView call resets the icon to the default and starts a new ImageLoadTask thread, which sets
 * the bitmap only if the ImageView's tag still matches its URL.
 */
package cn.dralevik.adapter;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.ListAdapter;
import android.widget.TextView;

import cn.dralevik.R;
import cn.dralevik.domain.DownloadItem;

import java.util.List;

/**
 * 推荐应用 adapter
 *
 */
public class RecommendAdapter extends BaseAdapter implements ListAdapter {

    Context context;
    private List<DownloadItem> items;
    /**
     * ImageLoadTask reads this to decide whether icons are fetched from the network at all.
     */
    Boolean useNetwork;

    public RecommendAdapter(Context context, List<DownloadItem> items, Boolean useNetwork) {
        super();
        this.context = context;
        this.useNetwork = useNetwork;
        this.items = items;
    }

    // 后台线程加载图片，加载到后显示在这一行的 ImageView 上
    private void loadBitmap(ImageView imageView, String url) {
        // The tag is set before the thread starts. A later reuse of this row replaces the tag, so
        // the older task skips its stale bitmap.
        imageView.setTag(url);
        new Thread(new ImageLoadTask(this, url, imageView)).start();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return position;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        RecommendViewHolder holder;
        if (convertView == null) {
            holder = new RecommendViewHolder();
            // Inflated with a null parent, so the layout params declared on the XML root are not
            // applied.
            convertView = LayoutInflater.from(context).inflate(R.layout.tuijianyingyongitem_layout, null);

            holder.nameView = (TextView) convertView
                    .findViewById(R.id.tuijianyyname_tv);

            holder.sizeView = (TextView) convertView
                    .findViewById(R.id.tuijianyysize_tv);

            holder.downloadCountView = (TextView) convertView
                    .findViewById(R.id.downloadcount_tv);
            holder.imageView = (ImageView) convertView
                    .findViewById(R.id.tuijianyy_iv);

            convertView.setTag(holder);
        } else {
            holder = (RecommendViewHolder) convertView.getTag();
        }

        holder.nameView.setText(items.get(position).getName());
        holder.sizeView.setText(items.get(position).getSize());
        String str = "已有" + items.get(position).getDownloadCount() + "人下载";
        SpannableStringBuilder builder = new SpannableStringBuilder(str);
        // The span covers just the count, from the character after the first marker to the second
        // marker. For example, a count of 25 gives the sentence "已有25人下载", and the span runs from
        // index 2 to index 4, covering "25".
        builder.setSpan(new ForegroundColorSpan(context.getResources().getColor(R.color.red1)), str.indexOf("有") + 1,
                str.indexOf("人"), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        holder.downloadCountView.setText(builder);
        // Shows the default icon at once, so a recycled row does not keep another item's image
        // while the new one loads.
        holder.imageView.setImageResource(R.drawable.icon);
        loadBitmap(holder.imageView, items.get(position).getIconUrl());

        return convertView;
    }

}
