/* Stand-in for the old Baidu map SDK (not obtainable): an address answer; the app reads nothing from it. */
package com.baidu.mapapi;

public class MKAddrInfo {
}
