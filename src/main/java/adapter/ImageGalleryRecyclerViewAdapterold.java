/*
 * Shows a grid of image URIs as Glide-loaded square thumbnails and reports a tapped thumbnail's
 * position to an OnItemClickListener. Each holder remembers the URI it last loaded, so rebinding
 * the same URI into the same holder skips a fresh Glide request.
 */
package adapter;

import android.content.Context;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.ImagePickerActivityold;
import com.ali.name.photo.on.cake.R;
import com.bumptech.glide.Glide;

import java.util.List;

public class ImageGalleryRecyclerViewAdapterold extends RecyclerView.Adapter<ImageGalleryRecyclerViewAdapterold.ViewHolder> {

    List<Uri> images;
    Context context;
    ImagePickerActivityold activity;
    LayoutInflater inflater;

    public OnItemClickListener listener;

    public ImageGalleryRecyclerViewAdapterold(ImagePickerActivityold appCompatActivity, Context c, List<Uri> imgs) {
        this.activity = appCompatActivity;
        this.context = c;
        this.images = imgs;
        this.inflater = LayoutInflater.from(context);
    }

    public void setListner(OnItemClickListener listener) {
        this.listener = listener;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.picker_grid_item_gallery_thumbnailold, viewGroup, false);
        ViewHolder viewHolder = new ViewHolder(view);

        return viewHolder;
    }

    @Override
    public void onBindViewHolder(ViewHolder viewHolder, int i) {
        Uri uri = images.get(i);
        ((ImagePickerActivityold) context).containsImage(uri);
        // A null uri means the holder has never loaded an image, and an equal URI means the
        // thumbnail already shows this image. For example, if scrolling back to row 3 reuses the
        // holder that last showed row 3, nothing is loaded.
        if (viewHolder.uri == null || !viewHolder.uri.equals(uri)) {
            Glide.with(context).load(uri.toString()).thumbnail(0.1f).dontAnimate().centerCrop().placeholder(R.drawable.place_holder_gallery).error(R.drawable.no_image).into(viewHolder.mThumbnail);
            viewHolder.uri = uri;
        }
    }

    @Override
    public int getItemCount() {
        return images.size();
    }


    public class ViewHolder extends RecyclerView.ViewHolder {
        CustomSquareFrameLayout root;
        ImageView mThumbnail;
        TextView txt_Size;
        /**
         * This is the URI whose thumbnail this holder was last asked to load, and onBindViewHolder
         * compares against it.
         */
        Uri uri;

        public ViewHolder(View itemView) {
            super(itemView);
            this.root = itemView.findViewById(R.id.root);
            this.mThumbnail = itemView.findViewById(R.id.thumbnail_image);
            this.txt_Size = itemView.findViewById(R.id.txt_Size);
            mThumbnail.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // getLayoutPosition gives the position as currently laid out, and setListner
                    // must be called first because the listener is not null-checked.
                    listener.onImageClick(getLayoutPosition());
                }
            });
        }
    }

    public interface OnItemClickListener {
        public void onImageClick(int position);
    }
}
