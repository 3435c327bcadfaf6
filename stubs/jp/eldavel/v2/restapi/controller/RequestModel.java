// Stand-in for the host's model of a REST API request.
package jp.eldavel.v2.restapi.controller;

public class RequestModel {
    private final String domain;

    public RequestModel(String domain) {
        this.domain = domain;
    }

    public String getDomain() {
        return domain;
    }
}
