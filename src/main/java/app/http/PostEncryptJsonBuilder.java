/*
 * Builds JSON-object requests around a PostEncryptJsonParam; chained calls return the
 * JsonObjectBuilder type.
 */
package app.http;

import com.renvator.module_common.config.param.PostEncryptJsonParam;

public class PostEncryptJsonBuilder extends JsonObjectBuilder {
    public PostEncryptJsonBuilder(PostEncryptJsonParam param) {
        super(param);
    }
}
