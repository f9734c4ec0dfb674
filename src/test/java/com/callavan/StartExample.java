package com.callavan;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import java.io.FileOutputStream;
import java.io.OutputStream;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.GraphicsMode;

/**
 * The README's start: runs stubs/server, opens the manifest's launcher (LandingNewctivity) under
 * Robolectric, prints the texts on its screen and saves a picture of it to screen-landing.png.
 */
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class StartExample extends AppTestBase {

    @Test
    public void start() throws Exception {
        final LandingNewctivity activity = Robolectric.buildActivity(LandingNewctivity.class).setup().get();
        waitFor(() -> activity.RVInstitute.getAdapter().getItemCount() > 0);
        View root = activity.getWindow().getDecorView();
        layout(root, 1080, 1920);
        for (String text : texts(root)) {
            System.out.println("screen: " + text);
        }
        Bitmap bitmap = Bitmap.createBitmap(1080, 1920, Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        try (OutputStream out = new FileOutputStream("screen-landing.png")) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("picture: screen-landing.png");
    }
}
