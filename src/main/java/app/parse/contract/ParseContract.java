package app.parse.contract;

/**
 * What a response parser does: tell a server error apart, else turn the reply into its bean.
 */
public interface ParseContract {

    String parseError(String jsonStr);

    Object parseBody(String jsonStr);
}
