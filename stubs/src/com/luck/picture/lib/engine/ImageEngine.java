// Stand-in for PictureSelector (com.luck.picture.lib): the image engine the app hands to the picker.
// The system picker draws its own thumbnails, so the stand-in only keeps the engine.
package com.luck.picture.lib.engine;

public interface ImageEngine {
}
