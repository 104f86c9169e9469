// Stands in for the framework's android.app.wallpaper.WallpaperDescription (API 36), which the
// android-all 35 jar lacks but Robolectric 4.18's ShadowWallpaperManager names in its members:
// without it WallpaperManager cannot be loaded under Robolectric at SDK 35. Test classpath only.
package android.app.wallpaper;

public final class WallpaperDescription {
}
