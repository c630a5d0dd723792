/*
 * An activity despite its name: it shows one image file under a single-segment story progress bar
 * and closes itself when the bar fills. The image path arrives as the "value" string extra.
 */
package dordavia.whatssend;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v7.app.AppCompatActivity;
import android.widget.ImageView;

import com.squareup.picasso.Picasso;

import java.io.File;

import jp.shts.android.storiesprogressview.StoriesProgressView;

public class StoriesViewFragment extends AppCompatActivity implements StoriesProgressView.StoriesListener {

    private StoriesProgressView storiesProgressView;
    ImageView imgHolder;
    String imagePath;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fragment_stories_view);

        storiesProgressView = findViewById(R.id.stories_progress);
        imgHolder = findViewById(R.id.fragmenu_stories_image);
       
        // One segment of 5.5 seconds, so onComplete fires once after that time and ends the
        // activity.
        storiesProgressView.setStoriesCount(1);

        storiesProgressView.setStoryDuration(5500L);

        storiesProgressView.setStoriesListener(this);

        // The timer starts before the image is loaded, so slow loading eats into the 5.5 seconds.
        storiesProgressView.startStories();
        imagePath=getIntent().getStringExtra("value");
        Picasso.get().load(new File(imagePath))
                .placeholder(R.drawable.ic_person_pin)
                .error(R.drawable.ic_person_pin)
                .into(imgHolder);
    }

    /**
     * Left empty; with one segment only completion ends the view.
     */
    @Override
    public void onNext() {

    }

    @Override
    public void onPrev() {

    }

    @Override
    public void onComplete() {
       finish();
    }
}
