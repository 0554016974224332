package com.example.a20240105;

public final class R {
    private R() {}

    public static final class color {
        private color() {}

        public static final int aliceblue = 2131034139;
        public static final int antiquewhite = 2131034142;
        public static final int aqua = 2131034143;
        public static final int aquamarine = 2131034144;
        public static final int azure = 2131034145;
        public static final int beige = 2131034150;
        public static final int bisque = 2131034151;
        public static final int black = 2131034152;
        public static final int blanchedalmond = 2131034153;
        public static final int blue = 2131034154;
        public static final int blueviolet = 2131034155;
        public static final int brown = 2131034162;
        public static final int burlywood = 2131034163;
        public static final int cadetblue = 2131034166;
        public static final int chartreuse = 2131034171;
        public static final int chocolate = 2131034173;
        public static final int coral = 2131034174;
        public static final int cornflowerblue = 2131034175;
        public static final int cornsilk = 2131034176;
        public static final int crimson = 2131034177;
        public static final int cyan = 2131034178;
        public static final int darkblue = 2131034179;
        public static final int darkcyan = 2131034180;
        public static final int darkgoldenrod = 2131034181;
        public static final int darkgreen = 2131034182;
        public static final int darkgrey = 2131034183;
        public static final int darkkhaki = 2131034184;
        public static final int darkmagenta = 2131034185;
        public static final int darkolivegreen = 2131034186;
        public static final int darkorange = 2131034187;
        public static final int darkorchid = 2131034188;
        public static final int darkred = 2131034189;
        public static final int darksalmon = 2131034190;
        public static final int darkseagreen = 2131034191;
        public static final int darkslateblue = 2131034192;
        public static final int darkslategrey = 2131034193;
        public static final int darkturquoise = 2131034194;
        public static final int darkviolet = 2131034195;
        public static final int deeppink = 2131034196;
        public static final int deepskyblue = 2131034197;
        public static final int dimgrey = 2131034240;
        public static final int dodgerblue = 2131034241;
        public static final int firebrick = 2131034244;
        public static final int floralwhite = 2131034245;
        public static final int forestgreen = 2131034248;
        public static final int fuchsia = 2131034249;
        public static final int gainsboro = 2131034250;
        public static final int ghostwhite = 2131034251;
        public static final int gold = 2131034252;
        public static final int goldenrod = 2131034253;
        public static final int green = 2131034254;
        public static final int greenyellow = 2131034255;
        public static final int grey = 2131034256;
        public static final int honeydew = 2131034259;
        public static final int hotpink = 2131034260;
        public static final int indianred = 2131034261;
        public static final int indigo = 2131034262;
        public static final int ivory = 2131034263;
        public static final int khaki = 2131034264;
        public static final int lavender = 2131034265;
        public static final int lavenderblush = 2131034266;
        public static final int lawngreen = 2131034267;
        public static final int lemonchiffon = 2131034268;
        public static final int lightblue = 2131034269;
        public static final int lightcoral = 2131034270;
        public static final int lightcyan = 2131034271;
        public static final int lightgoldenrodyellow = 2131034272;
        public static final int lightgreen = 2131034273;
        public static final int lightgrey = 2131034274;
        public static final int lightpink = 2131034275;
        public static final int lightsalmon = 2131034276;
        public static final int lightseagreen = 2131034277;
        public static final int lightskyblue = 2131034278;
        public static final int lightslategrey = 2131034279;
        public static final int lightsteelblue = 2131034280;
        public static final int lightyellow = 2131034281;
        public static final int lime = 2131034282;
        public static final int limegreen = 2131034283;
        public static final int linen = 2131034284;
        public static final int maroon = 2131034600;
        public static final int mediumaquamarine = 2131034701;
        public static final int mediumblue = 2131034702;
        public static final int mediumorchid = 2131034703;
        public static final int mediumpurple = 2131034704;
        public static final int mediumseagreen = 2131034705;
        public static final int mediumslateblue = 2131034706;
        public static final int mediumspringgreen = 2131034707;
        public static final int mediumturquoise = 2131034708;
        public static final int mediumvioletred = 2131034709;
        public static final int midnightblue = 2131034710;
        public static final int mintcream = 2131034711;
        public static final int mistyrose = 2131034712;
        public static final int moccasin = 2131034713;
        public static final int navajowhite = 2131034765;
        public static final int navy = 2131034766;
        public static final int oldlace = 2131034769;
        public static final int olive = 2131034770;
        public static final int olivedrab = 2131034771;
        public static final int orange = 2131034772;
        public static final int orangered = 2131034773;
        public static final int orchid = 2131034774;
        public static final int palegoldenrod = 2131034775;
        public static final int palegreen = 2131034776;
        public static final int paleturquoise = 2131034777;
        public static final int palevioletred = 2131034778;
        public static final int papayawhip = 2131034779;
        public static final int peachpuff = 2131034780;
        public static final int peru = 2131034781;
        public static final int pink = 2131034782;
        public static final int plum = 2131034783;
        public static final int powderblue = 2131034784;
        public static final int purple = 2131034793;
        public static final int purple_200 = 2131034794;
        public static final int purple_500 = 2131034795;
        public static final int purple_700 = 2131034796;
        public static final int red = 2131034798;
        public static final int rosybrown = 2131034801;
        public static final int royalblue = 2131034802;
        public static final int saddlebrown = 2131034803;
        public static final int salmon = 2131034804;
        public static final int sandybrown = 2131034805;
        public static final int seaShell = 2131034806;
        public static final int seagreen = 2131034807;
        public static final int sienna = 2131034812;
        public static final int silver = 2131034813;
        public static final int skyblue = 2131034814;
        public static final int slateblue = 2131034815;
        public static final int slategrey = 2131034816;
        public static final int snow = 2131034817;
        public static final int springgreen = 2131034818;
        public static final int steelblue = 2131034819;
        public static final int tan = 2131034826;
        public static final int teal = 2131034827;
        public static final int teal_200 = 2131034828;
        public static final int teal_700 = 2131034829;
        public static final int thistle = 2131034833;
        public static final int tomato = 2131034834;
        public static final int turquoise = 2131034837;
        public static final int violet = 2131034838;
        public static final int wheat = 2131034839;
        public static final int white = 2131034840;
        public static final int whitesmoke = 2131034841;
        public static final int yellow = 2131034842;
    }

    public static final class drawable {
        private drawable() {}

        public static final int age_8 = 2131165270;
        public static final int ascl = 2131165271;
        public static final int back1 = 2131165274;
        public static final int back2 = 2131165275;
        public static final int ic_launcher_background = 2131165291;
        public static final int ic_launcher_foreground = 2131165292;
        public static final int selector1 = 2131165341;
    }

    public static final class id {
        private id() {}

        public static final int btn_1 = 2131230818;
        public static final int btn_help = 2131230819;
        public static final int btn_lyt = 2131230820;
        public static final int btn_privacy = 2131230821;
        public static final int btn_privacy_not = 2131230822;
        public static final int cl_test_1 = 2131230843;
        public static final int iv_1 = 2131230951;
        public static final int tv_1 = 2131231181;
        public static final int txt_value1 = 2131231182;
        public static final int txt_value10 = 2131231183;
        public static final int txt_value2 = 2131231184;
        public static final int txt_value3 = 2131231185;
        public static final int txt_value4 = 2131231186;
        public static final int txt_value5 = 2131231187;
        public static final int txt_value6 = 2131231188;
        public static final int txt_value7 = 2131231189;
        public static final int txt_value8 = 2131231190;
        public static final int txt_value9 = 2131231191;
    }

    public static final class layout {
        private layout() {}

        public static final int activity_main = 2131427356;
        public static final int activity_test1 = 2131427357;
        public static final int activity_welcome = 2131427358;
        public static final int alert_help = 2131427359;
        public static final int alert_lyt = 2131427360;
        public static final int alert_privacy = 2131427361;
    }

    public static final class mipmap {
        private mipmap() {}

        public static final int ic_launcher = 2131558400;
        public static final int ic_launcher_round = 2131558401;
        public static final int icon = 2131558402;
    }

    public static final class raw {
        private raw() {}

        public static final int bombfall = 2131689472;
        public static final int bullethit = 2131689473;
        public static final int main_theme = 2131689474;
        public static final int orbhit = 2131689475;
        public static final int tankexplode = 2131689476;
        public static final int tankfire = 2131689477;
    }

    public static final class string {
        private string() {}

        public static final int app_name = 2131755036;
    }

    public static final class style {
        private style() {}

        public static final int Theme_A628 = 2131821016;
    }
}
