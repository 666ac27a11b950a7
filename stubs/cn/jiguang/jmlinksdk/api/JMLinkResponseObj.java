// Stand-in for the JMLink SDK's JMLinkResponseObj (cn.jiguang.jmlinksdk.api): the parameters of a deep link.
package cn.jiguang.jmlinksdk.api;

import java.util.Map;

public class JMLinkResponseObj {

    public Map<String, String> paramMap;
}
