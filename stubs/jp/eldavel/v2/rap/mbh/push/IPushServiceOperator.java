// Stand-in for the host's type of the push relay client.
package jp.eldavel.v2.rap.mbh.push;

import java.util.function.Consumer;

import jp.eldavel.v2.rap.mbh.push.api.IPushApiRequest;
import jp.eldavel.v3.mbh.push.PushServiceApiResponse;

public interface IPushServiceOperator {
    void doOperation(Consumer<IPushServiceOperator> operation);

    PushServiceApiResponse api(IPushApiRequest request);
}
