/*
 * Shows the files of a status folder on external storage as a two-column grid, newest first.
 * onCreate lists the folder, sorts the File array by modification time, wraps each absolute path
 * in a Model and hands the list to GalleryAdapter, which the RecyclerView renders.
 */
package dordavia.whatssend;

import android.os.Bundle;
import android.os.Environment;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.DefaultItemAnimator;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;

import dordavia.whatssend.adapter.GalleryAdapter;

import java.io.File;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;

public class StoriesActivity extends AppCompatActivity {

    RecyclerView rv;
    /**
     * Stays null when the folder is missing or listFiles fails, so later steps test this array
     * rather than the folder.
     */
    File[] fileNames;
    ArrayList<Model> list = new ArrayList<>();
    GalleryAdapter adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_stories);

        rv=findViewById(R.id.rv);
        File file =new File(Environment.getExternalStorageDirectory(),"WHATSAPP/MEDIA/.STATUSES");//getting the path

        if (file.exists()){//checking file exist or not
            fileNames = file.listFiles();
//            sorting on the basis of last modified, newest first
            if (fileNames != null) {
                // Descending order: for times 200 and 100, compare(200, 100) returns -1, so the
                // file modified at 200 comes first; equal times keep their relative order.
                Arrays.sort(fileNames, new Comparator<File>() {
                    @Override
                    public int compare(File first, File second) {

                        if (first.lastModified()<second.lastModified())
                        {
                            return 1;
                        }
                        else if (first.lastModified()>second.lastModified()){
                            return -1;
                        }else {
                            return 0;
                        }
                    }
                });
            }

        }

//        adding images path to the list
        list.clear();
        // A missing or empty folder leaves the list empty, and the grid then shows nothing.
        if (fileNames!=null) {
            for (int i = 0; i < fileNames.length; i++) {
                // Only the absolute path is passed on; the adapter receives strings, not File
                // objects.
                list.add(new Model(fileNames[i].getAbsolutePath()));
            }
        }

        adapter = new GalleryAdapter(this,list);
        // The 2 is the span count, giving two columns.
        GridLayoutManager gridLayoutManager = new GridLayoutManager(this,2);//Grid layout
        rv.setLayoutManager(gridLayoutManager);//setting layout manager
        rv.setItemAnimator(new DefaultItemAnimator());
        rv.setAdapter(adapter);


    }
}
