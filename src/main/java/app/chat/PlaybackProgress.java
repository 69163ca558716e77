/*
 * Immutable value describing a playback state: the current progress, the total duration, and
 * whether playback is running or still preparing. equals and hashCode cover all four fields, so
 * two snapshots with the same values compare equal.
 */
package app.chat;

public final class PlaybackProgress {
    public final int progress;
    public final boolean isPlaying;
    public final boolean isPlayPreparing;
    public final int totalDuration;

    /**
     * The argument order is progress, totalDuration, isPlaying, isPlayPreparing, which differs
     * from the field order. Both ints and both booleans can be swapped without a compile error.
     */
    public PlaybackProgress(int progress, int totalDuration, boolean isPlaying, boolean isPlayPreparing) {
        this.progress = progress;
        this.isPlaying = isPlaying;
        this.isPlayPreparing = isPlayPreparing;
        this.totalDuration = totalDuration;
    }

    @Override // java.lang.Object
    public final boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof PlaybackProgress)) {
            return false;
        }
        PlaybackProgress playbackProgress = (PlaybackProgress) other;
        int i = playbackProgress.progress;
        if (this.progress != i) {
            return false;
        }
        if (this.isPlaying != playbackProgress.isPlaying) {
            return false;
        }
        return this.isPlayPreparing == playbackProgress.isPlayPreparing && this.totalDuration == playbackProgress.totalDuration;
    }

    @Override // java.lang.Object
    public final int hashCode() {
        // Combines the fields with a multiplier of 31. For example, progress 2, playing, not
        // preparing and duration 100 give (62+1)*31=1953, then 1953*31=60543, plus 100 = 60643.
        int i = this.progress * 31;
        int i4 = (i + (this.isPlaying ? 1 : 0)) * 31;
        return ((i4 + (this.isPlayPreparing ? 1 : 0)) * 31) + this.totalDuration;
    }

    @Override // java.lang.Object
    public final String toString() {
        int i = this.progress;
        boolean z = this.isPlaying;
        boolean z2 = this.isPlayPreparing;
        int i2 = this.totalDuration;
        // The progress field is printed under the label currentProgress.
        StringBuilder sb = new StringBuilder("Progress(currentProgress=");
        sb.append(i);
        sb.append(", isPlaying=");
        sb.append(z);
        sb.append(", isPlayPreparing=");
        sb.append(z2);
        sb.append(", totalDuration=");
        sb.append(i2);
        sb.append(")");
        return sb.toString();
    }
}
