/*
 * Fragment showing one image file, passed as the "value" argument, with a floating button that
 * shares it through the system chooser. onCreateView only inflates the layout; onViewCreated reads
 * the path, loads it with Picasso and wires the button.
 */
package dordavia.whatssend;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

public class ViewFragment extends Fragment {

    ImageView imgHolder;
    String imagePath;
    FloatingActionButton shareFab;

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.fragment_view, container, false);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        imgHolder=view.findViewById(R.id.single_image_view);
        // The arguments must be set by whoever creates the fragment; the path read here is reused
        // later by the share click.
        imagePath=getArguments().getString("value", null);
        shareFab =view.findViewById(R.id.share_fab);
        // The placeholder shows during loading, and the same drawable replaces the image if the
        // file cannot be read.
        Picasso.get().load(new File(imagePath))
                .placeholder(R.drawable.ic_person_pin)
                .error(R.drawable.ic_person_pin)
                .into(imgHolder);

        shareFab.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent shareIntent = new Intent(Intent.ACTION_SEND);
                shareIntent.setType("image/jpeg");
                // The stream is a file URI built from the stored path, and the type is set to
                // image/jpeg whatever the file's extension.
                shareIntent.putExtra(Intent.EXTRA_STREAM, Uri.fromFile(new File(imagePath)));
                // The chooser makes the system ask for a target app every time instead of using a
                // remembered default.
                startActivity(Intent.createChooser(shareIntent, "Share Image Via"));

            }
        });
    }

}
