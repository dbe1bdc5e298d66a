/*
 * Holds fixed integer identifiers as compile-time constants, grouped into three nested static
 * classes that callers reach by qualified name, such as ResourceIds.ItemIds.firstItem, without
 * creating any object. Each field is a static final int with a literal initializer, so the Java
 * compiler copies its value into every class that reads it, and a changed value reaches only
 * callers recompiled after the edit. These values can also serve as case labels in a switch. Every
 * literal has 0x7f as its top byte, which is below 0x80, so every value is a positive int with no
 * sign change.
 */
package app.resources;

/*
 * Resource identifier constants.
 */

public final class ResourceIds { 

    /**
     * Holds four constants whose literals go up in steps of one, from 0x7f090161 for firstItem to
     * 0x7f090164 for fourthItem, so declaration order matches numeric order. The nested class is
     * static, so no enclosing ResourceIds instance is needed to reach it, and it is final, so it
     * cannot be extended.
     */
    public static final class ItemIds {

        /**
         * If two of these constants shared a value, code could not tell them apart at run time,
         * and using both as case labels in one switch would fail to compile as duplicate labels. A
         * new entry therefore needs a literal different from the four used here.
         */
        public static final int firstItem = 0x7f090161;
        public static final int secondItem = 0x7f090162;
        public static final int thirdItem = 0x7f090163;
        public static final int fourthItem = 0x7f090164;
    }

    /**
     * Holds two constants that share the upper half 0x7f0c but are not adjacent: 0x7f0c00b6 minus
     * 0x7f0c0042 is 0x74, or 116. A lookup by range between them would therefore cover values that
     * neither name holds.
     */
    public static final class ValueIds {

        public static final int firstValue = 0x7f0c0042;
        public static final int secondValue = 0x7f0c00b6;
    }

    /**
     * Holds 660 constants, resource1 through resource660. Every literal starts with 0x7f06, so
     * only the low four hex digits tell them apart. The names number the constants in declaration
     * order, but that order is not numeric order: the values climb through a run, fall back near
     * the bottom, and climb again.
     */
    public static final class ResourceTypeIds {

        /**
         * Trace of the first run: resource1 through resource13 rise from 0x7f06001d to 0x7f0602ee.
         * Then resource14 drops back to 0x7f06001e, one above resource1, so name order and value
         * order part ways as soon as the second run begins.
         */
        public static final int resource1 = 0x7f06001d;
        public static final int resource2 = 0x7f060056;
        public static final int resource3 = 0x7f06008f;
        public static final int resource4 = 0x7f0600c8;
        public static final int resource5 = 0x7f060102;
        public static final int resource6 = 0x7f06013a;
        public static final int resource7 = 0x7f060174;
        public static final int resource8 = 0x7f0601ad;
        public static final int resource9 = 0x7f0601e5;
        public static final int resource10 = 0x7f06021f;
        public static final int resource11 = 0x7f060258;
        public static final int resource12 = 0x7f0602b8;
        public static final int resource13 = 0x7f0602ee;
        /**
         * In these early runs each run starts one above the start of the run before: 0x7f06001d,
         * 0x7f06001e and 0x7f06001f belong to resource1, resource14 and resource27. Constants that
         * are neighbours in value are therefore thirteen names apart here, not adjacent.
         */
        public static final int resource14 = 0x7f06001e;
        public static final int resource15 = 0x7f060057;
        public static final int resource16 = 0x7f060090;
        public static final int resource17 = 0x7f0600c9;
        public static final int resource18 = 0x7f060103;
        public static final int resource19 = 0x7f06013b;
        public static final int resource20 = 0x7f060175;
        public static final int resource21 = 0x7f0601ae;
        public static final int resource22 = 0x7f0601e7;
        public static final int resource23 = 0x7f060220;
        public static final int resource24 = 0x7f060259;
        public static final int resource25 = 0x7f0602ba;
        public static final int resource26 = 0x7f0602ef;
        public static final int resource27 = 0x7f06001f;
        public static final int resource28 = 0x7f060058;
        public static final int resource29 = 0x7f060091;
        public static final int resource30 = 0x7f0600ca;
        public static final int resource31 = 0x7f060104;
        public static final int resource32 = 0x7f06013d;
        public static final int resource33 = 0x7f060176;
        public static final int resource34 = 0x7f0601af;
        public static final int resource35 = 0x7f0601e9;
        public static final int resource36 = 0x7f060221;
        public static final int resource37 = 0x7f06025a;
        public static final int resource38 = 0x7f0602bc;
        public static final int resource39 = 0x7f0602f0;
        public static final int resource40 = 0x7f060020;
        public static final int resource41 = 0x7f060059;
        public static final int resource42 = 0x7f060093;
        public static final int resource43 = 0x7f0600cb;
        public static final int resource44 = 0x7f060105;
        public static final int resource45 = 0x7f06013e;
        public static final int resource46 = 0x7f060177;
        public static final int resource47 = 0x7f0601b0;
        public static final int resource48 = 0x7f0601ea;
        public static final int resource49 = 0x7f060222;
        public static final int resource50 = 0x7f06025b;
        public static final int resource51 = 0x7f0602bd;
        public static final int resource52 = 0x7f0602f1;
        public static final int resource53 = 0x7f060021;
        public static final int resource54 = 0x7f06005a;
        public static final int resource55 = 0x7f060094;
        public static final int resource56 = 0x7f0600cc;
        public static final int resource57 = 0x7f060106;
        public static final int resource58 = 0x7f06013f;
        public static final int resource59 = 0x7f060178;
        public static final int resource60 = 0x7f0601b1;
        public static final int resource61 = 0x7f0601eb;
        public static final int resource62 = 0x7f060223;
        public static final int resource63 = 0x7f06025c;
        public static final int resource64 = 0x7f0602be;
        public static final int resource65 = 0x7f0602f2;
        public static final int resource66 = 0x7f060022;
        public static final int resource67 = 0x7f06005b;
        public static final int resource68 = 0x7f060095;
        public static final int resource69 = 0x7f0600cd;
        public static final int resource70 = 0x7f060107;
        public static final int resource71 = 0x7f060140;
        public static final int resource72 = 0x7f060179;
        public static final int resource73 = 0x7f0601b2;
        public static final int resource74 = 0x7f0601ec;
        public static final int resource75 = 0x7f060225;
        public static final int resource76 = 0x7f06025d;
        public static final int resource77 = 0x7f0602bf;
        public static final int resource78 = 0x7f0602f3;
        public static final int resource79 = 0x7f060023;
        public static final int resource80 = 0x7f06005c;
        public static final int resource81 = 0x7f060096;
        public static final int resource82 = 0x7f0600cf;
        public static final int resource83 = 0x7f060108;
        public static final int resource84 = 0x7f060141;
        public static final int resource85 = 0x7f06017b;
        public static final int resource86 = 0x7f0601b3;
        public static final int resource87 = 0x7f0601ed;
        public static final int resource88 = 0x7f060226;
        public static final int resource89 = 0x7f06025e;
        public static final int resource90 = 0x7f0602c0;
        public static final int resource91 = 0x7f0602f4;
        public static final int resource92 = 0x7f060025;
        public static final int resource93 = 0x7f06005d;
        public static final int resource94 = 0x7f060097;
        public static final int resource95 = 0x7f0600d0;
        public static final int resource96 = 0x7f060109;
        public static final int resource97 = 0x7f060142;
        public static final int resource98 = 0x7f06017c;
        public static final int resource99 = 0x7f0601b4;
        public static final int resource100 = 0x7f0601ee;
        public static final int resource101 = 0x7f060227;
        public static final int resource102 = 0x7f06025f;
        public static final int resource103 = 0x7f0602c1;
        public static final int resource104 = 0x7f0602f5;
        public static final int resource105 = 0x7f060026;
        public static final int resource106 = 0x7f06005e;
        public static final int resource107 = 0x7f060098;
        public static final int resource108 = 0x7f0600d1;
        public static final int resource109 = 0x7f06010a;
        public static final int resource110 = 0x7f060143;
        public static final int resource111 = 0x7f06017d;
        public static final int resource112 = 0x7f0601b5;
        public static final int resource113 = 0x7f0601ef;
        public static final int resource114 = 0x7f060228;
        public static final int resource115 = 0x7f060261;
        public static final int resource116 = 0x7f0602c2;
        public static final int resource117 = 0x7f0602f6;
        public static final int resource118 = 0x7f060027;
        public static final int resource119 = 0x7f06005f;
        public static final int resource120 = 0x7f060099;
        public static final int resource121 = 0x7f0600d2;
        public static final int resource122 = 0x7f06010b;
        public static final int resource123 = 0x7f060144;
        public static final int resource124 = 0x7f06017e;
        public static final int resource125 = 0x7f0601b7;
        public static final int resource126 = 0x7f0601f0;
        public static final int resource127 = 0x7f060229;
        public static final int resource128 = 0x7f060263;
        public static final int resource129 = 0x7f0602c3;
        public static final int resource130 = 0x7f0602f7;
        public static final int resource131 = 0x7f060028;
        public static final int resource132 = 0x7f060061;
        public static final int resource133 = 0x7f06009a;
        public static final int resource134 = 0x7f0600d3;
        public static final int resource135 = 0x7f06010d;
        public static final int resource136 = 0x7f060145;
        public static final int resource137 = 0x7f06017f;
        public static final int resource138 = 0x7f0601b8;
        public static final int resource139 = 0x7f0601f1;
        public static final int resource140 = 0x7f06022a;
        public static final int resource141 = 0x7f060264;
        public static final int resource142 = 0x7f0602c4;
        /**
         * Runs do not all have the same length. The run that begins at resource131 with 0x7f060028
         * ends at resource142 with 0x7f0602c4, which is twelve entries, and resource143 opens the
         * next run at 0x7f060029. Counting names with a fixed stride will not find a value.
         */
        public static final int resource143 = 0x7f060029;
        public static final int resource144 = 0x7f060062;
        public static final int resource145 = 0x7f06009b;
        public static final int resource146 = 0x7f0600d4;
        public static final int resource147 = 0x7f06010e;
        public static final int resource148 = 0x7f060146;
        public static final int resource149 = 0x7f060180;
        public static final int resource150 = 0x7f0601b9;
        public static final int resource151 = 0x7f0601f2;
        public static final int resource152 = 0x7f06022b;
        public static final int resource153 = 0x7f060266;
        public static final int resource154 = 0x7f0602c5;
        public static final int resource155 = 0x7f06002a;
        public static final int resource156 = 0x7f060063;
        public static final int resource157 = 0x7f06009c;
        public static final int resource158 = 0x7f0600d5;
        public static final int resource159 = 0x7f06010f;
        public static final int resource160 = 0x7f060147;
        public static final int resource161 = 0x7f060181;
        public static final int resource162 = 0x7f0601ba;
        public static final int resource163 = 0x7f0601f3;
        public static final int resource164 = 0x7f06022c;
        public static final int resource165 = 0x7f060268;
        public static final int resource166 = 0x7f0602c6;
        public static final int resource167 = 0x7f06002b;
        public static final int resource168 = 0x7f060064;
        public static final int resource169 = 0x7f06009d;
        public static final int resource170 = 0x7f0600d6;
        public static final int resource171 = 0x7f060110;
        public static final int resource172 = 0x7f060149;
        public static final int resource173 = 0x7f060182;
        public static final int resource174 = 0x7f0601bb;
        public static final int resource175 = 0x7f0601f5;
        public static final int resource176 = 0x7f06022d;
        public static final int resource177 = 0x7f06026a;
        public static final int resource178 = 0x7f0602c7;
        public static final int resource179 = 0x7f06002c;
        public static final int resource180 = 0x7f060065;
        public static final int resource181 = 0x7f06009f;
        public static final int resource182 = 0x7f0600d7;
        public static final int resource183 = 0x7f060111;
        public static final int resource184 = 0x7f06014a;
        public static final int resource185 = 0x7f060183;
        public static final int resource186 = 0x7f0601bc;
        public static final int resource187 = 0x7f0601f6;
        public static final int resource188 = 0x7f06022e;
        public static final int resource189 = 0x7f06026c;
        public static final int resource190 = 0x7f0602c8;
        public static final int resource191 = 0x7f06002d;
        public static final int resource192 = 0x7f060066;
        public static final int resource193 = 0x7f0600a0;
        public static final int resource194 = 0x7f0600d8;
        public static final int resource195 = 0x7f060112;
        public static final int resource196 = 0x7f06014b;
        public static final int resource197 = 0x7f060184;
        public static final int resource198 = 0x7f0601bd;
        public static final int resource199 = 0x7f0601f7;
        public static final int resource200 = 0x7f06022f;
        public static final int resource201 = 0x7f06026e;
        public static final int resource202 = 0x7f0602c9;
        public static final int resource203 = 0x7f06002e;
        public static final int resource204 = 0x7f060067;
        public static final int resource205 = 0x7f0600a1;
        public static final int resource206 = 0x7f0600d9;
        public static final int resource207 = 0x7f060113;
        public static final int resource208 = 0x7f06014c;
        public static final int resource209 = 0x7f060185;
        public static final int resource210 = 0x7f0601be;
        public static final int resource211 = 0x7f0601f8;
        public static final int resource212 = 0x7f060231;
        public static final int resource213 = 0x7f060270;
        public static final int resource214 = 0x7f0602ca;
        public static final int resource215 = 0x7f06002f;
        public static final int resource216 = 0x7f060068;
        public static final int resource217 = 0x7f0600a2;
        public static final int resource218 = 0x7f0600db;
        public static final int resource219 = 0x7f060114;
        public static final int resource220 = 0x7f06014d;
        public static final int resource221 = 0x7f060187;
        public static final int resource222 = 0x7f0601bf;
        public static final int resource223 = 0x7f0601f9;
        public static final int resource224 = 0x7f060232;
        public static final int resource225 = 0x7f060272;
        public static final int resource226 = 0x7f0602cb;
        public static final int resource227 = 0x7f060031;
        public static final int resource228 = 0x7f060069;
        public static final int resource229 = 0x7f0600a3;
        public static final int resource230 = 0x7f0600dc;
        public static final int resource231 = 0x7f060115;
        public static final int resource232 = 0x7f06014e;
        public static final int resource233 = 0x7f060188;
        public static final int resource234 = 0x7f0601c0;
        public static final int resource235 = 0x7f0601fa;
        public static final int resource236 = 0x7f060233;
        public static final int resource237 = 0x7f060274;
        public static final int resource238 = 0x7f0602cc;
        public static final int resource239 = 0x7f060032;
        public static final int resource240 = 0x7f06006a;
        public static final int resource241 = 0x7f0600a4;
        public static final int resource242 = 0x7f0600dd;
        public static final int resource243 = 0x7f060116;
        public static final int resource244 = 0x7f06014f;
        public static final int resource245 = 0x7f060189;
        public static final int resource246 = 0x7f0601c1;
        public static final int resource247 = 0x7f0601fb;
        public static final int resource248 = 0x7f060234;
        public static final int resource249 = 0x7f060276;
        public static final int resource250 = 0x7f0602cd;
        public static final int resource251 = 0x7f060033;
        public static final int resource252 = 0x7f06006b;
        public static final int resource253 = 0x7f0600a5;
        public static final int resource254 = 0x7f0600de;
        public static final int resource255 = 0x7f060117;
        public static final int resource256 = 0x7f060150;
        public static final int resource257 = 0x7f06018a;
        public static final int resource258 = 0x7f0601c3;
        public static final int resource259 = 0x7f0601fc;
        public static final int resource260 = 0x7f060235;
        public static final int resource261 = 0x7f060278;
        public static final int resource262 = 0x7f0602ce;
        public static final int resource263 = 0x7f060034;
        public static final int resource264 = 0x7f06006d;
        public static final int resource265 = 0x7f0600a6;
        public static final int resource266 = 0x7f0600df;
        public static final int resource267 = 0x7f060119;
        public static final int resource268 = 0x7f060151;
        public static final int resource269 = 0x7f06018b;
        public static final int resource270 = 0x7f0601c4;
        public static final int resource271 = 0x7f0601fd;
        public static final int resource272 = 0x7f060236;
        public static final int resource273 = 0x7f06027a;
        public static final int resource274 = 0x7f0602cf;
        public static final int resource275 = 0x7f060035;
        public static final int resource276 = 0x7f06006e;
        public static final int resource277 = 0x7f0600a7;
        public static final int resource278 = 0x7f0600e0;
        public static final int resource279 = 0x7f06011a;
        public static final int resource280 = 0x7f060152;
        public static final int resource281 = 0x7f06018c;
        public static final int resource282 = 0x7f0601c5;
        public static final int resource283 = 0x7f0601fe;
        public static final int resource284 = 0x7f060237;
        public static final int resource285 = 0x7f06027c;
        public static final int resource286 = 0x7f0602d0;
        public static final int resource287 = 0x7f060036;
        public static final int resource288 = 0x7f06006f;
        public static final int resource289 = 0x7f0600a8;
        public static final int resource290 = 0x7f0600e1;
        public static final int resource291 = 0x7f06011b;
        public static final int resource292 = 0x7f060153;
        public static final int resource293 = 0x7f06018d;
        public static final int resource294 = 0x7f0601c6;
        public static final int resource295 = 0x7f0601ff;
        public static final int resource296 = 0x7f060238;
        public static final int resource297 = 0x7f06027e;
        public static final int resource298 = 0x7f0602d1;
        public static final int resource299 = 0x7f060037;
        public static final int resource300 = 0x7f060070;
        public static final int resource301 = 0x7f0600a9;
        public static final int resource302 = 0x7f0600e2;
        public static final int resource303 = 0x7f06011c;
        public static final int resource304 = 0x7f060155;
        public static final int resource305 = 0x7f06018e;
        public static final int resource306 = 0x7f0601c7;
        public static final int resource307 = 0x7f060201;
        public static final int resource308 = 0x7f060239;
        public static final int resource309 = 0x7f060280;
        public static final int resource310 = 0x7f0602d2;
        public static final int resource311 = 0x7f060038;
        public static final int resource312 = 0x7f060071;
        public static final int resource313 = 0x7f0600ab;
        public static final int resource314 = 0x7f0600e3;
        public static final int resource315 = 0x7f06011d;
        public static final int resource316 = 0x7f060156;
        public static final int resource317 = 0x7f06018f;
        public static final int resource318 = 0x7f0601c8;
        public static final int resource319 = 0x7f060202;
        public static final int resource320 = 0x7f06023a;
        public static final int resource321 = 0x7f060282;
        public static final int resource322 = 0x7f0602d3;
        /**
         * resource323 holds 0x7f060000, the lowest value the 0x7f06 prefix allows, yet it sits
         * deep in the list. It opens a run that climbs to 0x7f0602d4 at resource335.
         */
        public static final int resource323 = 0x7f060000;
        public static final int resource324 = 0x7f060039;
        public static final int resource325 = 0x7f060072;
        public static final int resource326 = 0x7f0600ac;
        public static final int resource327 = 0x7f0600e4;
        public static final int resource328 = 0x7f06011e;
        public static final int resource329 = 0x7f060157;
        public static final int resource330 = 0x7f060190;
        public static final int resource331 = 0x7f0601c9;
        public static final int resource332 = 0x7f060203;
        public static final int resource333 = 0x7f06023b;
        public static final int resource334 = 0x7f060284;
        public static final int resource335 = 0x7f0602d4;
        public static final int resource336 = 0x7f060002;
        public static final int resource337 = 0x7f06003a;
        public static final int resource338 = 0x7f060073;
        public static final int resource339 = 0x7f0600ad;
        public static final int resource340 = 0x7f0600e5;
        public static final int resource341 = 0x7f06011f;
        public static final int resource342 = 0x7f060158;
        public static final int resource343 = 0x7f060191;
        public static final int resource344 = 0x7f0601ca;
        public static final int resource345 = 0x7f060204;
        public static final int resource346 = 0x7f06023d;
        public static final int resource347 = 0x7f060286;
        public static final int resource348 = 0x7f0602d5;
        public static final int resource349 = 0x7f060003;
        public static final int resource350 = 0x7f06003b;
        public static final int resource351 = 0x7f060074;
        public static final int resource352 = 0x7f0600ae;
        public static final int resource353 = 0x7f0600e7;
        public static final int resource354 = 0x7f060120;
        public static final int resource355 = 0x7f060159;
        public static final int resource356 = 0x7f060193;
        public static final int resource357 = 0x7f0601cb;
        public static final int resource358 = 0x7f060205;
        public static final int resource359 = 0x7f06023e;
        public static final int resource360 = 0x7f060288;
        public static final int resource361 = 0x7f0602d6;
        public static final int resource362 = 0x7f060004;
        public static final int resource363 = 0x7f06003d;
        public static final int resource364 = 0x7f060075;
        public static final int resource365 = 0x7f0600af;
        public static final int resource366 = 0x7f0600e8;
        public static final int resource367 = 0x7f060121;
        public static final int resource368 = 0x7f06015a;
        public static final int resource369 = 0x7f060194;
        public static final int resource370 = 0x7f0601cc;
        public static final int resource371 = 0x7f060206;
        public static final int resource372 = 0x7f06023f;
        public static final int resource373 = 0x7f06028a;
        public static final int resource374 = 0x7f0602d7;
        public static final int resource375 = 0x7f060005;
        public static final int resource376 = 0x7f06003e;
        public static final int resource377 = 0x7f060076;
        public static final int resource378 = 0x7f0600b0;
        public static final int resource379 = 0x7f0600e9;
        public static final int resource380 = 0x7f060122;
        public static final int resource381 = 0x7f06015b;
        public static final int resource382 = 0x7f060195;
        public static final int resource383 = 0x7f0601cd;
        public static final int resource384 = 0x7f060207;
        public static final int resource385 = 0x7f060240;
        public static final int resource386 = 0x7f06028c;
        public static final int resource387 = 0x7f0602d8;
        public static final int resource388 = 0x7f060006;
        public static final int resource389 = 0x7f06003f;
        public static final int resource390 = 0x7f060077;
        public static final int resource391 = 0x7f0600b1;
        public static final int resource392 = 0x7f0600ea;
        public static final int resource393 = 0x7f060123;
        public static final int resource394 = 0x7f06015c;
        public static final int resource395 = 0x7f060196;
        public static final int resource396 = 0x7f0601cf;
        public static final int resource397 = 0x7f060208;
        public static final int resource398 = 0x7f060241;
        public static final int resource399 = 0x7f06028e;
        public static final int resource400 = 0x7f0602d9;
        public static final int resource401 = 0x7f060007;
        public static final int resource402 = 0x7f060040;
        public static final int resource403 = 0x7f060079;
        public static final int resource404 = 0x7f0600b2;
        public static final int resource405 = 0x7f0600eb;
        public static final int resource406 = 0x7f060125;
        public static final int resource407 = 0x7f06015d;
        public static final int resource408 = 0x7f060197;
        public static final int resource409 = 0x7f0601d0;
        public static final int resource410 = 0x7f060209;
        public static final int resource411 = 0x7f060242;
        public static final int resource412 = 0x7f060290;
        public static final int resource413 = 0x7f0602da;
        public static final int resource414 = 0x7f060008;
        public static final int resource415 = 0x7f060041;
        public static final int resource416 = 0x7f06007b;
        public static final int resource417 = 0x7f0600b3;
        public static final int resource418 = 0x7f0600ec;
        public static final int resource419 = 0x7f060126;
        public static final int resource420 = 0x7f06015e;
        public static final int resource421 = 0x7f060198;
        public static final int resource422 = 0x7f0601d1;
        public static final int resource423 = 0x7f06020a;
        public static final int resource424 = 0x7f060243;
        public static final int resource425 = 0x7f060292;
        public static final int resource426 = 0x7f0602db;
        public static final int resource427 = 0x7f060009;
        public static final int resource428 = 0x7f060042;
        public static final int resource429 = 0x7f06007c;
        public static final int resource430 = 0x7f0600b4;
        public static final int resource431 = 0x7f0600ed;
        public static final int resource432 = 0x7f060127;
        public static final int resource433 = 0x7f06015f;
        public static final int resource434 = 0x7f060199;
        public static final int resource435 = 0x7f0601d2;
        public static final int resource436 = 0x7f06020b;
        public static final int resource437 = 0x7f060244;
        public static final int resource438 = 0x7f060294;
        public static final int resource439 = 0x7f0602dc;
        public static final int resource440 = 0x7f06000a;
        public static final int resource441 = 0x7f060043;
        public static final int resource442 = 0x7f06007d;
        public static final int resource443 = 0x7f0600b5;
        public static final int resource444 = 0x7f0600ee;
        public static final int resource445 = 0x7f060128;
        public static final int resource446 = 0x7f060161;
        public static final int resource447 = 0x7f06019a;
        public static final int resource448 = 0x7f0601d3;
        public static final int resource449 = 0x7f06020d;
        public static final int resource450 = 0x7f060245;
        public static final int resource451 = 0x7f060296;
        public static final int resource452 = 0x7f0602dd;
        public static final int resource453 = 0x7f06000b;
        public static final int resource454 = 0x7f060044;
        public static final int resource455 = 0x7f06007e;
        public static final int resource456 = 0x7f0600b7;
        public static final int resource457 = 0x7f0600ef;
        public static final int resource458 = 0x7f060129;
        public static final int resource459 = 0x7f060162;
        public static final int resource460 = 0x7f06019b;
        public static final int resource461 = 0x7f0601d4;
        public static final int resource462 = 0x7f06020e;
        public static final int resource463 = 0x7f060246;
        public static final int resource464 = 0x7f060298;
        public static final int resource465 = 0x7f0602de;
        public static final int resource466 = 0x7f06000d;
        public static final int resource467 = 0x7f060045;
        public static final int resource468 = 0x7f06007f;
        public static final int resource469 = 0x7f0600b8;
        public static final int resource470 = 0x7f0600f0;
        public static final int resource471 = 0x7f06012a;
        public static final int resource472 = 0x7f060163;
        public static final int resource473 = 0x7f06019c;
        public static final int resource474 = 0x7f0601d5;
        public static final int resource475 = 0x7f06020f;
        public static final int resource476 = 0x7f060247;
        public static final int resource477 = 0x7f06029a;
        public static final int resource478 = 0x7f0602df;
        public static final int resource479 = 0x7f06000e;
        public static final int resource480 = 0x7f060046;
        public static final int resource481 = 0x7f060080;
        public static final int resource482 = 0x7f0600b9;
        public static final int resource483 = 0x7f0600f1;
        public static final int resource484 = 0x7f06012b;
        public static final int resource485 = 0x7f060164;
        public static final int resource486 = 0x7f06019d;
        public static final int resource487 = 0x7f0601d6;
        public static final int resource488 = 0x7f060210;
        public static final int resource489 = 0x7f060249;
        public static final int resource490 = 0x7f06029c;
        public static final int resource491 = 0x7f0602e0;
        public static final int resource492 = 0x7f06000f;
        public static final int resource493 = 0x7f060047;
        public static final int resource494 = 0x7f060081;
        public static final int resource495 = 0x7f0600ba;
        public static final int resource496 = 0x7f0600f3;
        public static final int resource497 = 0x7f06012c;
        public static final int resource498 = 0x7f060165;
        public static final int resource499 = 0x7f06019f;
        public static final int resource500 = 0x7f0601d7;
        public static final int resource501 = 0x7f060211;
        public static final int resource502 = 0x7f06024a;
        public static final int resource503 = 0x7f06029e;
        public static final int resource504 = 0x7f0602e1;
        public static final int resource505 = 0x7f060010;
        public static final int resource506 = 0x7f060049;
        public static final int resource507 = 0x7f060082;
        public static final int resource508 = 0x7f0600bb;
        public static final int resource509 = 0x7f0600f5;
        public static final int resource510 = 0x7f06012d;
        public static final int resource511 = 0x7f060166;
        public static final int resource512 = 0x7f0601a0;
        public static final int resource513 = 0x7f0601d8;
        public static final int resource514 = 0x7f060212;
        public static final int resource515 = 0x7f06024b;
        public static final int resource516 = 0x7f0602a0;
        public static final int resource517 = 0x7f0602e2;
        public static final int resource518 = 0x7f060011;
        public static final int resource519 = 0x7f06004a;
        public static final int resource520 = 0x7f060083;
        public static final int resource521 = 0x7f0600bc;
        public static final int resource522 = 0x7f0600f6;
        public static final int resource523 = 0x7f06012e;
        public static final int resource524 = 0x7f060167;
        public static final int resource525 = 0x7f0601a1;
        public static final int resource526 = 0x7f0601d9;
        public static final int resource527 = 0x7f060213;
        public static final int resource528 = 0x7f06024c;
        public static final int resource529 = 0x7f0602a2;
        public static final int resource530 = 0x7f0602e3;
        public static final int resource531 = 0x7f060012;
        public static final int resource532 = 0x7f06004b;
        public static final int resource533 = 0x7f060084;
        public static final int resource534 = 0x7f0600bd;
        public static final int resource535 = 0x7f0600f7;
        public static final int resource536 = 0x7f06012f;
        public static final int resource537 = 0x7f060168;
        public static final int resource538 = 0x7f0601a2;
        public static final int resource539 = 0x7f0601db;
        public static final int resource540 = 0x7f060214;
        public static final int resource541 = 0x7f06024d;
        public static final int resource542 = 0x7f0602a4;
        public static final int resource543 = 0x7f0602e4;
        public static final int resource544 = 0x7f060013;
        public static final int resource545 = 0x7f06004c;
        public static final int resource546 = 0x7f060085;
        public static final int resource547 = 0x7f0600be;
        public static final int resource548 = 0x7f0600f8;
        public static final int resource549 = 0x7f060131;
        public static final int resource550 = 0x7f060169;
        public static final int resource551 = 0x7f0601a3;
        public static final int resource552 = 0x7f0601dc;
        public static final int resource553 = 0x7f060215;
        public static final int resource554 = 0x7f06024e;
        public static final int resource555 = 0x7f0602a6;
        public static final int resource556 = 0x7f0602e5;
        public static final int resource557 = 0x7f060014;
        public static final int resource558 = 0x7f06004d;
        public static final int resource559 = 0x7f060087;
        public static final int resource560 = 0x7f0600bf;
        public static final int resource561 = 0x7f0600f9;
        public static final int resource562 = 0x7f060132;
        public static final int resource563 = 0x7f06016a;
        public static final int resource564 = 0x7f0601a4;
        public static final int resource565 = 0x7f0601dd;
        public static final int resource566 = 0x7f060216;
        public static final int resource567 = 0x7f06024f;
        public static final int resource568 = 0x7f0602a8;
        public static final int resource569 = 0x7f0602e6;
        public static final int resource570 = 0x7f060015;
        public static final int resource571 = 0x7f06004e;
        public static final int resource572 = 0x7f060088;
        public static final int resource573 = 0x7f0600c0;
        public static final int resource574 = 0x7f0600fa;
        public static final int resource575 = 0x7f060133;
        public static final int resource576 = 0x7f06016b;
        public static final int resource577 = 0x7f0601a5;
        public static final int resource578 = 0x7f0601de;
        public static final int resource579 = 0x7f060217;
        public static final int resource580 = 0x7f060250;
        public static final int resource581 = 0x7f0602aa;
        public static final int resource582 = 0x7f0602e7;
        public static final int resource583 = 0x7f060016;
        public static final int resource584 = 0x7f06004f;
        public static final int resource585 = 0x7f060089;
        public static final int resource586 = 0x7f0600c1;
        public static final int resource587 = 0x7f0600fb;
        public static final int resource588 = 0x7f060134;
        public static final int resource589 = 0x7f06016d;
        public static final int resource590 = 0x7f0601a6;
        public static final int resource591 = 0x7f0601df;
        public static final int resource592 = 0x7f060219;
        public static final int resource593 = 0x7f060251;
        public static final int resource594 = 0x7f0602ac;
        public static final int resource595 = 0x7f0602e8;
        public static final int resource596 = 0x7f060017;
        public static final int resource597 = 0x7f060050;
        public static final int resource598 = 0x7f06008a;
        public static final int resource599 = 0x7f0600c3;
        public static final int resource600 = 0x7f0600fc;
        public static final int resource601 = 0x7f060135;
        public static final int resource602 = 0x7f06016f;
        public static final int resource603 = 0x7f0601a7;
        public static final int resource604 = 0x7f0601e0;
        public static final int resource605 = 0x7f06021a;
        public static final int resource606 = 0x7f060252;
        public static final int resource607 = 0x7f0602ae;
        public static final int resource608 = 0x7f0602e9;
        public static final int resource609 = 0x7f060019;
        public static final int resource610 = 0x7f060051;
        public static final int resource611 = 0x7f06008b;
        public static final int resource612 = 0x7f0600c4;
        public static final int resource613 = 0x7f0600fd;
        public static final int resource614 = 0x7f060136;
        public static final int resource615 = 0x7f060170;
        public static final int resource616 = 0x7f0601a8;
        public static final int resource617 = 0x7f0601e1;
        public static final int resource618 = 0x7f06021b;
        public static final int resource619 = 0x7f060253;
        public static final int resource620 = 0x7f0602b0;
        public static final int resource621 = 0x7f0602ea;
        public static final int resource622 = 0x7f06001a;
        public static final int resource623 = 0x7f060052;
        public static final int resource624 = 0x7f06008c;
        public static final int resource625 = 0x7f0600c5;
        public static final int resource626 = 0x7f0600fe;
        public static final int resource627 = 0x7f060137;
        public static final int resource628 = 0x7f060171;
        public static final int resource629 = 0x7f0601a9;
        public static final int resource630 = 0x7f0601e2;
        public static final int resource631 = 0x7f06021c;
        public static final int resource632 = 0x7f060255;
        public static final int resource633 = 0x7f0602b2;
        public static final int resource634 = 0x7f0602eb;
        public static final int resource635 = 0x7f06001b;
        public static final int resource636 = 0x7f060053;
        public static final int resource637 = 0x7f06008d;
        public static final int resource638 = 0x7f0600c6;
        public static final int resource639 = 0x7f0600ff;
        public static final int resource640 = 0x7f060138;
        public static final int resource641 = 0x7f060172;
        public static final int resource642 = 0x7f0601ab;
        public static final int resource643 = 0x7f0601e3;
        public static final int resource644 = 0x7f06021d;
        public static final int resource645 = 0x7f060256;
        public static final int resource646 = 0x7f0602b4;
        public static final int resource647 = 0x7f0602ec;
        public static final int resource648 = 0x7f06001c;
        public static final int resource649 = 0x7f060055;
        public static final int resource650 = 0x7f06008e;
        public static final int resource651 = 0x7f0600c7;
        public static final int resource652 = 0x7f060101;
        public static final int resource653 = 0x7f060139;
        public static final int resource654 = 0x7f060173;
        public static final int resource655 = 0x7f0601ac;
        public static final int resource656 = 0x7f0601e4;
        public static final int resource657 = 0x7f06021e;
        public static final int resource658 = 0x7f060257;
        public static final int resource659 = 0x7f0602b6;
        /**
         * resource660 ends the last run at 0x7f0602ed. A constant added after it would take a name
         * beyond resource660 and, to keep every value distinct, a literal not already used above.
         */
        public static final int resource660 = 0x7f0602ed;
    }
}
