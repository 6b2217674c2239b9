package warrior;

/**
 * Single-method callback that receives one string value, so it can be given as a lambda.
 */
public interface ResultListener {
    void onResult(String value);
}
