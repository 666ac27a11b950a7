// Stand-in for the JMLink SDK's JMLinkResponse (cn.jiguang.jmlinksdk.api): the deep-link callback.
package cn.jiguang.jmlinksdk.api;

public interface JMLinkResponse {

    void response(JMLinkResponseObj obj);
}
