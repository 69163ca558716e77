/*
 * Mutable socket packet holder with type, id, namespace, attachment count and payload;
 * constructors set id to -1, and type too when not given.
 */
package socketpacket;

public final class Packet<T> {
    public int type;
    public int id;
    public String nsp;
    public int attachments;
    public T data;

    public Packet() {
        type = -1;
        id = -1;
    }

    public Packet(int type) {
        id = -1;
        this.type = type;
    }

    public Packet(int type, T data) {
        id = -1;
        this.type = type;
        this.data = data;
    }
}
