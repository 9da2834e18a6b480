/* Stand-in for the Baidu map SDK (com.baidu.mapapi, not served by any registry; a renderer with native libraries). */
package com.baidu.mapapi;

public enum CoordType {
    BD09LL, GCJ02
}
