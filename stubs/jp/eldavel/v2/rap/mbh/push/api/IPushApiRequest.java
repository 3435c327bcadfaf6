// Stand-in for the host's type of a push relay request.
package jp.eldavel.v2.rap.mbh.push.api;

public interface IPushApiRequest {
}
