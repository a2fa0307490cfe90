package com.zalletia.hobay.function.home.qr;

public interface QRType {

    String TYPE_1 = "type=1";

    String TYPE_2 = "type=2";

    String TYPE_3 = "type=3";

    String TYPE_4 = "type=4";

    String TYPE_5 = "type=5";

    String TYPE_6 = "type=6";

    String TYPE_7 = "type=7";

    String TYPE_8 = "type=8";

    String TYPE_9 = "type=9";

    String TYPE_10 = "type=10";
}
