/* Stand-in for the old Baidu map SDK (not obtainable): a bus line answer; the app reads nothing from it. */
package com.baidu.mapapi;

public class MKBusLineResult {
}
