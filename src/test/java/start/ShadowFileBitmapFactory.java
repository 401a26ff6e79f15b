package start;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowNativeBitmapFactory;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Paths;

/**
 * The start's BitmapFactory (native graphics): decodeFile reads the file itself, as the framework's closing of
 * its stream cannot run on this JVM; the rest, streams with them, is Robolectric's native BitmapFactory, whose
 * native methods it lets through as that shadow does (on SDK 35 it has no methods of its own for them).
 */
@Implements(value = BitmapFactory.class, callNativeMethodsByDefault = true)
public class ShadowFileBitmapFactory extends ShadowNativeBitmapFactory {

    @Implementation
    protected static Bitmap decodeFile(String pathName, BitmapFactory.Options opts) {
        try {
            byte[] bytes = Files.readAllBytes(Paths.get(pathName));
            return BitmapFactory.decodeByteArray(bytes, 0, bytes.length, opts);
        } catch (IOException e) {
            return null;
        }
    }
}
