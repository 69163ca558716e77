/*
 * Names the two cache file kinds; each constant's extension doubles as its toString form.
 */
package app.cache;

public enum CacheFileType {
    JSON(".json"),
    ZIP(".zip");
    
    public final String extension;

    private CacheFileType(String str) {
        this.extension = str;
    }

    @Override
    public final String toString() {
        return this.extension;
    }
}
