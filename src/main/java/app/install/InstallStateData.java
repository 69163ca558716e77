/*
 * Immutable snapshot of an in-app install: status, bytes downloaded, total bytes, error code and
 * package name, all fixed in the constructor and returned by the InstallState accessors. equals,
 * hashCode and toString are built from the same five values, so two snapshots with equal values
 * are interchangeable as map keys or in comparisons.
 */
package app.install;

import com.google.android.play.core.install.InstallState;

public final class InstallStateData extends InstallState {
    /**
     * The state of the install.
     */
    public final int installStatus;
    /**
     * Bytes downloaded for the install.
     */
    public final long bytesDownloaded;
    /**
     * Total bytes to download.
     */
    public final long totalBytes;
    /**
     * The install error code.
     */
    public final int errorCode;
    /**
     * The name of the package that this install state is for.
     */
    public final String packageName;

    public InstallStateData(
        int installStatus, long bytesDownloaded, long totalBytesToDownload, int installErrorCode, String packageName) {
        this.installStatus = installStatus;
        this.bytesDownloaded = bytesDownloaded;
        this.totalBytes = totalBytesToDownload;
        this.errorCode = installErrorCode;
        // packageName is the only argument that is checked; null throws NullPointerException, so
        // equals and hashCode can later call methods on it without a null test.
        if (packageName == null) {
            throw new NullPointerException("Null packageName");
        } else {
            this.packageName = packageName;
        }
    }

    @Override
    public final long bytesDownloaded() {
        return this.bytesDownloaded;
    }

    @Override
    public final int installErrorCode() {
        return this.errorCode;
    }

    @Override
    public final int installStatus() {
        return this.installStatus;
    }

    @Override
    public final String packageName() {
        return this.packageName;
    }

    @Override
    public final long totalBytesToDownload() {
        return this.totalBytes;
    }

    @Override
    public final boolean equals(Object o) {
        if (o == this) {
            return true;
        } else if (o instanceof InstallState) {
            InstallState other = (InstallState) o;
            if (this.installStatus == other.installStatus() && this.bytesDownloaded == other.bytesDownloaded() && this.totalBytes == other.totalBytesToDownload() && this.errorCode == other.installErrorCode() && this.packageName.equals(other.packageName())) {
                return true;
            }
            return false;
        } else {
            return false;
        }
    }

    @Override
    public final int hashCode() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytes;
        // Each long is folded to an int by XORing its high and low halves, so bytesDownloaded =
        // 2^32 + 5 folds to 1 ^ 5 = 4. Each field is then XORed in and multiplied by 1000003. The
        // five values are the ones equals compares, so equal snapshots give equal hashes.
        return ((((((status ^ 1000003) * 1000003) ^ ((int) (downloaded ^ (downloaded >>> 32)))) * 1000003) ^ ((int) (total ^ (total >>> 32)))) * 1000003 ^ this.errorCode) * 1000003 ^ this.packageName.hashCode();
    }

    @Override
    public final String toString() {
        int status = this.installStatus;
        long downloaded = this.bytesDownloaded;
        long total = this.totalBytes;
        int error = this.errorCode;
        String name = this.packageName;
        return "InstallState{installStatus=" + status + ", bytesDownloaded=" + downloaded + ", totalBytesToDownload=" + total + ", installErrorCode=" + error + ", packageName=" + name + "}";
    }
}
