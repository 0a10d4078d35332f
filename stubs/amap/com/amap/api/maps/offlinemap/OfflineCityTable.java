// Part of the AMap SDK stand-in: the small data table of offline maps that OfflineMapManager
// offers (kept as Java, since stubs/amap is a source root and carries no resource files).
// One row per province: its name, then name, code and file size in bytes of each city. Provinces
// with several cities come first and the one-city groups last (overview, municipalities, Hong Kong,
// Macau); the app's list screen relies on that order when it regroups them.
package com.amap.api.maps.offlinemap;

final class OfflineCityTable {

    private OfflineCityTable() {
    }

    static final Object[][] PROVINCES = {
            {"河北省", new Object[][]{
                    {"石家庄市", "130100", 96_000L},
                    {"唐山市", "130200", 72_000L},
                    {"保定市", "130600", 80_000L}}},
            {"江苏省", new Object[][]{
                    {"南京市", "320100", 120_000L},
                    {"无锡市", "320200", 88_000L},
                    {"苏州市", "320500", 112_000L}}},
            {"广东省", new Object[][]{
                    {"广州市", "440100", 128_000L},
                    {"深圳市", "440300", 104_000L},
                    {"珠海市", "440400", 48_000L}}},
            {"四川省", new Object[][]{
                    {"成都市", "510100", 116_000L},
                    {"绵阳市", "510700", 56_000L}}},
            {"全国概要图", new Object[][]{
                    {"全国概要图", "100000", 64_000L}}},
            {"北京市", new Object[][]{
                    {"北京市", "110000", 136_000L}}},
            {"天津市", new Object[][]{
                    {"天津市", "120000", 92_000L}}},
            {"上海市", new Object[][]{
                    {"上海市", "310000", 132_000L}}},
            {"重庆市", new Object[][]{
                    {"重庆市", "500000", 108_000L}}},
            {"香港特别行政区", new Object[][]{
                    {"香港特别行政区", "810000", 40_000L}}},
            {"澳门特别行政区", new Object[][]{
                    {"澳门特别行政区", "820000", 16_000L}}},
    };
}
