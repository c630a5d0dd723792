package dordavia.whatssend;

/**
 * One status file, by its absolute path.
 */
public class Model {

    private final String path;

    public Model(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }
}
