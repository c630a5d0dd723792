/*
 * Binds a list of Model paths to grid cells; each cell's root view is the ImageView, which Picasso
 * loads from the file, showing the pin icon while loading and on failure. A tap starts
 * StoriesViewFragment as an activity with the path under the "value" extra. A long press adds a
 * ViewFragment over the activity's content, with the same key in its arguments. The long press
 * needs the context to be a FragmentActivity.
 */
package dordavia.whatssend.adapter;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import dordavia.whatssend.Model;
import dordavia.whatssend.R;
import dordavia.whatssend.StoriesViewFragment;
import dordavia.whatssend.ViewFragment;

import java.io.File;
import java.util.ArrayList;

/**
 * The grid's pictures: a tap plays one as a story, a long press shows it with a share button.
 */
public class GalleryAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private final Context context;
    private final ArrayList<Model> list;

    public GalleryAdapter(Context context, ArrayList<Model> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The inflated root is cast to ImageView when bound, so item_gallery's root must be an
        // ImageView; the empty anonymous subclass is needed because ViewHolder is abstract.
        return new RecyclerView.ViewHolder(LayoutInflater.from(context).inflate(R.layout.item_gallery, parent, false)) {
        };
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        final String path = list.get(position).getPath();
        ImageView image = (ImageView) holder.itemView;
        Picasso.get().load(new File(path))
                .placeholder(R.drawable.ic_person_pin)
                .error(R.drawable.ic_person_pin)
                .into(image);
        image.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                context.startActivity(new Intent(context, StoriesViewFragment.class).putExtra("value", path));
            }
        });
        image.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View view) {
                Bundle args = new Bundle();
                args.putString("value", path);
                ViewFragment fragment = new ViewFragment();
                fragment.setArguments(args);
                ((FragmentActivity) context).getSupportFragmentManager().beginTransaction()
                        .add(android.R.id.content, fragment).addToBackStack(null).commit();
                // Returning true consumes the long press, so the tap listener does not also fire.
                return true;
            }
        });
    }

    @Override
    public int getItemCount() {
        return list.size();
    }
}
