// Stand-in for the UMeng push SDK's ITagManager (com.umeng.message.common.inter): holds the tag-result type.
package com.umeng.message.common.inter;

public interface ITagManager {

    class Result {
        public String status;
        public String msg;
    }
}
