package adapter;

import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ali.name.photo.on.cake.ImagePickerActivityold;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

public class Adapter_SelectedPhotoold extends RecyclerView.Adapter<Adapter_SelectedPhotoold.ViewHolder> {
    ImagePickerActivityold activity;
    ArrayList<Uri> items = new ArrayList<>();

    public Adapter_SelectedPhotoold(ImagePickerActivityold activity) {
        this.activity = activity;
    }

    public void updateItems(ArrayList<Uri> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        int size = (int) (70 * parent.getResources().getDisplayMetrics().density);
        ImageView imageView = new ImageView(parent.getContext());
        imageView.setLayoutParams(new RecyclerView.LayoutParams(size, size));
        imageView.setScaleType(ImageView.ScaleType.CENTER_CROP);
        return new ViewHolder(imageView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        Glide.with(activity).load(items.get(position)).centerCrop().into(holder.image);
    }

    @Override
    public int getItemCount() {
        return items == null ? 0 : items.size();
    }

    public class ViewHolder extends RecyclerView.ViewHolder {
        ImageView image;

        public ViewHolder(ImageView itemView) {
            super(itemView);
            image = itemView;
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    int position = getAdapterPosition();
                    if (position != RecyclerView.NO_POSITION) {
                        activity.removeImage(items.get(position));
                    }
                }
            });
        }
    }
}
