package com.ui.fragment.my_art;

import java.io.File;
import java.util.ArrayList;

import unnamed.ImagePickActivity;

/**
 * "My Art" for a portrait card: images the user made in the app (the cropped images it keeps in
 * its files folder, and files/my_art). Returns the pick as "img_path" to request 1712.
 */
public class MyArtActivityPortrait extends ImagePickActivity {

    @Override
    public ArrayList<String> loadItems() {
        ArrayList<String> result = imageFiles(getFilesDir());
        result.addAll(imageFiles(new File(getFilesDir(), "my_art")));
        return result;
    }

    @Override
    public String screenTitle() {
        return "My Art";
    }
}
