package com.beldara.gofishing;

public final class R {
    public static final class attr {
        public static final int backgroundColor=0x7f010001;
        public static final int isGoneWithoutAd=0x7f010005;
        public static final int keywords=0x7f010003;
        public static final int refreshInterval=0x7f010004;
        public static final int testing=0x7f010000;
        public static final int textColor=0x7f010002;
    }
    public static final class drawable {
        public static final int bg1=0x7f020000;
        public static final int bg2=0x7f020001;
        public static final int bg3=0x7f020002;
        public static final int bgbtn=0x7f020003;
        public static final int bgmenban=0x7f020004;
        public static final int bgs1=0x7f020005;
        public static final int bgs2=0x7f020006;
        public static final int bgs3=0x7f020007;
        public static final int bgset20=0x7f020008;
        public static final int bgset50=0x7f020009;
        public static final int bgsetleftbtn=0x7f02000a;
        public static final int bgsetrightbtn=0x7f02000b;
        public static final int bgsettingbg=0x7f02000c;
        public static final int bgup1=0x7f02000d;
        public static final int bgup2=0x7f02000e;
        public static final int bgup3=0x7f02000f;
        public static final int doneimg=0x7f020010;
        public static final int fly01=0x7f020011;
        public static final int fly02=0x7f020012;
        public static final int fly03=0x7f020013;
        public static final int fly04=0x7f020014;
        public static final int fly05=0x7f020015;
        public static final int fly06=0x7f020016;
        public static final int fly07=0x7f020017;
        public static final int fly08=0x7f020018;
        public static final int flycaught01=0x7f020019;
        public static final int flycaught02=0x7f02001a;
        public static final int fr11=0x7f02001b;
        public static final int fr13=0x7f02001c;
        public static final int fr14=0x7f02001d;
        public static final int fr15=0x7f02001e;
        public static final int fr17=0x7f02001f;
        public static final int fr18=0x7f020020;
        public static final int fr19=0x7f020021;
        public static final int fr20=0x7f020022;
        public static final int frcaught01=0x7f020023;
        public static final int frcaught03=0x7f020024;
        public static final int fwy01=0x7f020025;
        public static final int fwy02=0x7f020026;
        public static final int fwy03=0x7f020027;
        public static final int fwy04=0x7f020028;
        public static final int fwy05=0x7f020029;
        public static final int fwy06=0x7f02002a;
        public static final int fwy07=0x7f02002b;
        public static final int fwy08=0x7f02002c;
        public static final int fwycaught01=0x7f02002d;
        public static final int fwycaught02=0x7f02002e;
        public static final int gameset=0x7f02002f;
        public static final int gofishpausepad=0x7f020030;
        public static final int help=0x7f020031;
        public static final int help1=0x7f020032;
        public static final int help2=0x7f020033;
        public static final int highscorebg=0x7f020034;
        public static final int icon=0x7f020035;
        public static final int info=0x7f020036;
        public static final int logo=0x7f020037;
        public static final int lwy01=0x7f020038;
        public static final int lwy02=0x7f020039;
        public static final int lwy03=0x7f02003a;
        public static final int lwy04=0x7f02003b;
        public static final int lwy05=0x7f02003c;
        public static final int lwy06=0x7f02003d;
        public static final int lwy07=0x7f02003e;
        public static final int lwy08=0x7f02003f;
        public static final int lwycaught01=0x7f020040;
        public static final int lwycaught02=0x7f020041;
        public static final int menubg=0x7f020042;
        public static final int mrw01=0x7f020043;
        public static final int mrw02=0x7f020044;
        public static final int mrw03=0x7f020045;
        public static final int mrw04=0x7f020046;
        public static final int mrw05=0x7f020047;
        public static final int mrw06=0x7f020048;
        public static final int mrw07=0x7f020049;
        public static final int mrw08=0x7f02004a;
        public static final int mrwcaught01=0x7f02004b;
        public static final int mrwcaught02=0x7f02004c;
        public static final int nextimg=0x7f02004d;
        public static final int notselected=0x7f02004e;
        public static final int pause=0x7f02004f;
        public static final int pausebtn=0x7f020050;
        public static final int play=0x7f020051;
        public static final int quit=0x7f020052;
        public static final int red01=0x7f020053;
        public static final int red02=0x7f020054;
        public static final int red03=0x7f020055;
        public static final int red04=0x7f020056;
        public static final int red05=0x7f020057;
        public static final int red06=0x7f020058;
        public static final int red07=0x7f020059;
        public static final int red08=0x7f02005a;
        public static final int redcaught01=0x7f02005b;
        public static final int redcaught02=0x7f02005c;
        public static final int scoop70=0x7f02005d;
        public static final int scoop70g=0x7f02005e;
        public static final int scoop75=0x7f02005f;
        public static final int scoop75g=0x7f020060;
        public static final int scoop80=0x7f020061;
        public static final int scoop80g=0x7f020062;
        public static final int scoop85=0x7f020063;
        public static final int scoop85g=0x7f020064;
        public static final int scoopg70=0x7f020065;
        public static final int scoopg75=0x7f020066;
        public static final int scoopg80=0x7f020067;
        public static final int scoopg85=0x7f020068;
        public static final int scoopnet=0x7f020069;
        public static final int scorebg=0x7f02006a;
        public static final int scoretip10=0x7f02006b;
        public static final int scoretip15=0x7f02006c;
        public static final int scoretip20=0x7f02006d;
        public static final int selected=0x7f02006e;
        public static final int settingsbg=0x7f02006f;
        public static final int srb01=0x7f020070;
        public static final int srb02=0x7f020071;
        public static final int srb03=0x7f020072;
        public static final int srb04=0x7f020073;
        public static final int srb05=0x7f020074;
        public static final int srb06=0x7f020075;
        public static final int srb07=0x7f020076;
        public static final int srb08=0x7f020077;
        public static final int srbcaught01=0x7f020078;
        public static final int srbcaught02=0x7f020079;
        public static final int sw01=0x7f02007a;
        public static final int sw02=0x7f02007b;
        public static final int sw03=0x7f02007c;
        public static final int sw04=0x7f02007d;
        public static final int sw05=0x7f02007e;
        public static final int sw06=0x7f02007f;
        public static final int sw07=0x7f020080;
        public static final int sw08=0x7f020081;
        public static final int swcaught01=0x7f020082;
        public static final int swcaught02=0x7f020083;
        public static final int timepad=0x7f020084;
        public static final int timesup=0x7f020085;
        public static final int top=0x7f020086;
        public static final int ywang80=0x7f020087;
    }
    public static final class id {
        public static final int adview=0x7f050001;
        public static final int edtInput=0x7f050003;
        public static final int layout_adview=0x7f050000;
        public static final int layout_nsdlg=0x7f050002;
        public static final int welcomeview=0x7f050004;
    }
    public static final class layout {
        public static final int adview=0x7f030000;
        public static final int main=0x7f030001;
        public static final int namesubmitdlg=0x7f030002;
        public static final int welcomeview=0x7f030003;
    }
    public static final class raw {
        public static final int backmusic=0x7f040000;
        public static final int sound=0x7f040001;
    }
    public static final class string {
        public static final int app_name=0x7f060001;
        public static final int hello=0x7f060000;
    }
    public static final class style {
        public static final int alertDialog=0x7f070000;
    }
    public static final class styleable {
        /** Attributes that can be used with a com_google_ads_AdView.
           <p>Includes the following attributes:</p>
           <table>
           <colgroup align="left" />
           <colgroup align="left" />
           <thead>
           <tr><th>Attribute</th><th>Description</th></tr>
           </thead>
           <tr><td><code>{@link #com_google_ads_AdView_backgroundColor com.google.ads:backgroundColor}</code></td><td></td></tr>
           <tr><td><code>{@link #com_google_ads_AdView_isGoneWithoutAd com.google.ads:isGoneWithoutAd}</code></td><td></td></tr>
           <tr><td><code>{@link #com_google_ads_AdView_keywords com.google.ads:keywords}</code></td><td></td></tr>
           <tr><td><code>{@link #com_google_ads_AdView_refreshInterval com.google.ads:refreshInterval}</code></td><td></td></tr>
           <tr><td><code>{@link #com_google_ads_AdView_testing com.google.ads:testing}</code></td><td></td></tr>
           <tr><td><code>{@link #com_google_ads_AdView_textColor com.google.ads:textColor}</code></td><td></td></tr>
           </table>
           @see #com_google_ads_AdView_backgroundColor
           @see #com_google_ads_AdView_isGoneWithoutAd
           @see #com_google_ads_AdView_keywords
           @see #com_google_ads_AdView_refreshInterval
           @see #com_google_ads_AdView_testing
           @see #com_google_ads_AdView_textColor
         */
        public static final int[] com_google_ads_AdView = {
            0x7f010000, 0x7f010001, 0x7f010002, 0x7f010003,
            0x7f010004, 0x7f010005
        };
        /**
          <p>This symbol is the offset where the {@link com.beldara.gofishing.R.attr#backgroundColor}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.google.ads:backgroundColor
        */
        public static final int com_google_ads_AdView_backgroundColor = 1;
        /**
          <p>This symbol is the offset where the {@link com.beldara.gofishing.R.attr#isGoneWithoutAd}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.google.ads:isGoneWithoutAd
        */
        public static final int com_google_ads_AdView_isGoneWithoutAd = 5;
        /**
          <p>This symbol is the offset where the {@link com.beldara.gofishing.R.attr#keywords}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.google.ads:keywords
        */
        public static final int com_google_ads_AdView_keywords = 3;
        /**
          <p>This symbol is the offset where the {@link com.beldara.gofishing.R.attr#refreshInterval}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.google.ads:refreshInterval
        */
        public static final int com_google_ads_AdView_refreshInterval = 4;
        /**
          <p>This symbol is the offset where the {@link com.beldara.gofishing.R.attr#testing}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.google.ads:testing
        */
        public static final int com_google_ads_AdView_testing = 0;
        /**
          <p>This symbol is the offset where the {@link com.beldara.gofishing.R.attr#textColor}
          attribute's value can be found in the {@link #com_google_ads_AdView} array.
          @attr name com.google.ads:textColor
        */
        public static final int com_google_ads_AdView_textColor = 2;
    };
}
