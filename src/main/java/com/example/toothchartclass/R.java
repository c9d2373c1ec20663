package com.example.toothchartclass;

public final class R {
	private R() {}
    public static final class drawable {
    	private drawable() {}
    	//Occlusal
    	public static final int nullimg=2131165606;
    	public static final int tooth=2131165690;
    	public static final int tooth_18=2131165733;
    	public static final int tooth_17=2131165727;
    	public static final int tooth_16=2131165721;
    	public static final int tooth_15=2131165715;
    	public static final int tooth_14=2131165709;
    	public static final int tooth_13=2131165703;
    	public static final int tooth_12=2131165697;
    	public static final int tooth_11=2131165691;
    	public static final int tooth_21=2131165739;
    	public static final int tooth_22=2131165745;
    	public static final int tooth_23=2131165751;
    	public static final int tooth_24=2131165757;
    	public static final int tooth_25=2131165763;
    	public static final int tooth_26=2131165769;
    	public static final int tooth_27=2131165775;
    	public static final int tooth_28=2131165781;
    	public static final int tooth_48=2131165879;
    	public static final int tooth_47=2131165873;
    	public static final int tooth_46=2131165867;
    	public static final int tooth_45=2131165861;
    	public static final int tooth_44=2131165855;
    	public static final int tooth_43=2131165849;
    	public static final int tooth_42=2131165843;
    	public static final int tooth_41=2131165837;
    	public static final int tooth_31=2131165789;
    	public static final int tooth_32=2131165795;
    	public static final int tooth_33=2131165801;
    	public static final int tooth_34=2131165807;
    	public static final int tooth_35=2131165813;
    	public static final int tooth_36=2131165819;
    	public static final int tooth_37=2131165825;
    	public static final int tooth_38=2131165831;    	
    	
    	//occlusal
    	public static final int occlusal=2131165608;
    	public static final int occlusal_center=2131165620;
    	public static final int occlusal_mesial_2_3=2131165644;
    	public static final int occlusal_mesial_1_4=2131165643;
    	public static final int occlusal_distal_2_3=2131165640;
    	public static final int occlusal_distal_1_4=2131165639;
    	public static final int occlusal_lingual_1_2=2131165641;
    	public static final int occlusal_lingual_3_4=2131165642;
    	public static final int occlusal_buccal_1_2=2131165618;
    	public static final int occlusal_buccal_3_4=2131165619;
    	
    	
    	//occlusal_missing
    	public static final int occlusal_missing=2131165645;
    	
        //nullocclusal
    	public static final int nullocclusal=2131165607;
    	
    	//composite occlusal icon
    	public static final int occlusal_composite_center=2131165623;
    	public static final int occlusal_composite_mesial_1_4=2131165628;
    	public static final int occlusal_composite_mesial_2_3=2131165629;
    	public static final int occlusal_composite_distal_1_4=2131165624;
    	public static final int occlusal_composite_distal_2_3=2131165625;
    	public static final int occlusal_composite_buccal_1_2=2131165621;
    	public static final int occlusal_composite_buccal_3_4=2131165622;
    	public static final int occlusal_composite_lingual_1_2=2131165626;
    	public static final int occlusal_composite_lingual_3_4=2131165627;
    	
    	//amalgam Occlusal icon
    	public static final int occlusal_amalgam_center=2131165611;
    	public static final int occlusal_amalgam_mesial_1_4=2131165616;
    	public static final int occlusal_amalgam_mesial_2_3=2131165617;
    	public static final int occlusal_amalgam_distal_1_4=2131165612;
    	public static final int occlusal_amalgam_distal_2_3=2131165613;
    	public static final int occlusal_amalgam_buccal_1_2=2131165609;
    	public static final int occlusal_amalgam_buccal_3_4=2131165610;
    	
    	public static final int occlusal_amalgam_lingual_1_2=2131165614;
    	public static final int occlusal_amalgam_lingual_3_4=2131165615;
    	//decay Occlusal icon
    	public static final int occlusal_decay_center=2131165632;
    	public static final int occlusal_decay_mesial_1_4=2131165637;
    	public static final int occlusal_decay_mesial_2_3=2131165638;
    	public static final int occlusal_decay_distal_1_4=2131165633;
    	public static final int occlusal_decay_distal_2_3=2131165634;
    	public static final int occlusal_decay_buccal_1_2=2131165630;
    	public static final int occlusal_decay_buccal_3_4=2131165631;
    	public static final int occlusal_decay_lingual_1_2=2131165635;
    	public static final int occlusal_decay_lingual_3_4=2131165636;
    	//other Occlusal icon
    	public static final int occlusal_other_center=2131165648;
    	public static final int occlusal_other_mesial_1_4=2131165653;
    	public static final int occlusal_other_mesial_2_3=2131165654;
    	public static final int occlusal_other_distal_1_4=2131165649;
    	public static final int occlusal_other_distal_2_3=2131165650;
    	public static final int occlusal_other_buccal_1_2=2131165646;
    	public static final int occlusal_other_buccal_3_4=2131165647;
    	public static final int occlusal_other_lingual_1_2=2131165651;
    	public static final int occlusal_other_lingual_3_4=2131165652;
    	
    	// Buccal
    	//On Up
    	public static final int tooth_18_endo_bad=2131165734;
    	public static final int tooth_18_endo_good=2131165735;
    	public static final int tooth_18_implant=2131165736;
    	public static final int tooth_18_missing=2131165737;
    	public static final int tooth_18_occlusal_missing=2131165738;
    	
    	public static final int tooth_17_endo_bad=2131165728;
    	public static final int tooth_17_endo_good=2131165729;
    	public static final int tooth_17_implant=2131165730;
    	public static final int tooth_17_missing=2131165731;
    	public static final int tooth_17_occlusal_missing=2131165732;
    	
    	public static final int tooth_16_endo_bad=2131165722;
    	public static final int tooth_16_endo_good=2131165723;
    	public static final int tooth_16_implant=2131165724;
    	public static final int tooth_16_missing=2131165725;
    	public static final int tooth_16_occlusal_missing=2131165726;
    	
    	public static final int tooth_15_endo_bad=2131165716;
    	public static final int tooth_15_endo_good=2131165717;
    	public static final int tooth_15_implant=2131165718;
    	public static final int tooth_15_missing=2131165719;
    	public static final int tooth_15_occlusal_missing=2131165720;
    	
    	public static final int tooth_14_endo_bad=2131165710;
    	public static final int tooth_14_endo_good=2131165711;
    	public static final int tooth_14_implant=2131165712;
    	public static final int tooth_14_missing=2131165713;
    	public static final int tooth_14_occlusal_missing=2131165714;
    	
    	public static final int tooth_13_endo_bad=2131165704;
    	public static final int tooth_13_endo_good=2131165705;
    	public static final int tooth_13_implant=2131165706;
    	public static final int tooth_13_missing=2131165707;
    	public static final int tooth_13_occlusal_missing=2131165708;
    	
    	public static final int tooth_12_endo_bad=2131165698;
    	public static final int tooth_12_endo_good=2131165699;
    	public static final int tooth_12_implant=2131165700;
    	public static final int tooth_12_missing=2131165701;
    	public static final int tooth_12_occlusal_missing=2131165702;
    	
    	public static final int tooth_11_endo_bad=2131165692;
    	public static final int tooth_11_endo_good=2131165693;
    	public static final int tooth_11_implant=2131165694;
    	public static final int tooth_11_missing=2131165695;
    	public static final int tooth_11_occlusal_missing=2131165696;
    	
    	public static final int tooth_21_endo_bad=2131165740;
    	public static final int tooth_21_endo_good=2131165741;
    	public static final int tooth_21_implant=2131165742;
    	public static final int tooth_21_missing=2131165743;
    	public static final int tooth_21_occlusal_missing=2131165744;
    	
    	public static final int tooth_22_endo_bad=2131165746;
    	public static final int tooth_22_endo_good=2131165747;
    	public static final int tooth_22_implant=2131165748;
    	public static final int tooth_22_missing=2131165749;
    	public static final int tooth_22_occlusal_missing=2131165750;
    	
    	public static final int tooth_23_endo_bad=2131165752;
    	public static final int tooth_23_endo_good=2131165753;
    	public static final int tooth_23_implant=2131165754;
    	public static final int tooth_23_missing=2131165755;
    	public static final int tooth_23_occlusal_missing=2131165756;
    	
    	public static final int tooth_24_endo_bad=2131165758;
    	public static final int tooth_24_endo_good=2131165759;
    	public static final int tooth_24_implant=2131165760;
    	public static final int tooth_24_missing=2131165761;
    	public static final int tooth_24_occlusal_missing=2131165762;
    	
    	public static final int tooth_25_endo_bad=2131165764;
    	public static final int tooth_25_endo_good=2131165765;
    	public static final int tooth_25_implant=2131165766;
    	public static final int tooth_25_missing=2131165767;
    	public static final int tooth_25_occlusal_missing=2131165768;
    	
    	public static final int tooth_26_endo_bad=2131165770;
    	public static final int tooth_26_endo_good=2131165771;
    	public static final int tooth_26_implant=2131165772;
    	public static final int tooth_26_missing=2131165773;
    	public static final int tooth_26_occlusal_missing=2131165774;
    	
    	public static final int tooth_27_endo_bad=2131165776;
    	public static final int tooth_27_endo_good=2131165777;
    	public static final int tooth_27_implant=2131165778;
    	public static final int tooth_27_missing=2131165779;
    	public static final int tooth_27_occlusal_missing=2131165780;
    	
    	public static final int tooth_28_endo_bad=2131165782;
    	public static final int tooth_28_endo_good=2131165783;
    	public static final int tooth_28_implant=2131165784;
    	public static final int tooth_28_missing=2131165785;
    	public static final int tooth_28_occlusal_missing=2131165786;
    	
    	//On Down	
    	public static final int tooth_48_endo_bad=2131165880;
    	public static final int tooth_48_endo_good=2131165881;
    	public static final int tooth_48_implant=2131165882;
    	public static final int tooth_48_missing=2131165883;
    	public static final int tooth_48_occlusal_missing=2131165884;
    	
    	public static final int tooth_47_endo_bad=2131165874;
    	public static final int tooth_47_endo_good=2131165875;
    	public static final int tooth_47_implant=2131165876;
    	public static final int tooth_47_missing=2131165877;
    	public static final int tooth_47_occlusal_missing=2131165878;
    	
    	public static final int tooth_46_endo_bad=2131165868;
    	public static final int tooth_46_endo_good=2131165869;
    	public static final int tooth_46_implant=2131165870;
    	public static final int tooth_46_missing=2131165871;
    	public static final int tooth_46_occlusal_missing=2131165872;
    	
    	public static final int tooth_45_endo_bad=2131165862;
    	public static final int tooth_45_endo_good=2131165863;
    	public static final int tooth_45_implant=2131165864;
    	public static final int tooth_45_missing=2131165865;
    	public static final int tooth_45_occlusal_missing=2131165866;
    	
    	public static final int tooth_44_endo_bad=2131165856;
    	public static final int tooth_44_endo_good=2131165857;
    	public static final int tooth_44_implant=2131165858;
    	public static final int tooth_44_missing=2131165859;
    	public static final int tooth_44_occlusal_missing=2131165860;
    	
    	public static final int tooth_43_endo_bad=2131165850;
    	public static final int tooth_43_endo_good=2131165851;
    	public static final int tooth_43_implant=2131165852;
    	public static final int tooth_43_missing=2131165853;
    	public static final int tooth_43_occlusal_missing=2131165854;
    	
    	public static final int tooth_42_endo_bad=2131165844;
    	public static final int tooth_42_endo_good=2131165845;
    	public static final int tooth_42_implant=2131165846;
    	public static final int tooth_42_missing=2131165847;
    	public static final int tooth_42_occlusal_missing=2131165848;
    	
    	public static final int tooth_41_endo_bad=2131165838;
    	public static final int tooth_41_endo_good=2131165839;
    	public static final int tooth_41_implant=2131165840;
    	public static final int tooth_41_missing=2131165841;
    	public static final int tooth_41_occlusal_missing=2131165842;
    	
    	public static final int tooth_31_endo_bad=2131165790;
    	public static final int tooth_31_endo_good=2131165791;
    	public static final int tooth_31_implant=2131165792;
    	public static final int tooth_31_missing=2131165793;
    	public static final int tooth_31_occlusal_missing=2131165794;
    	
    	public static final int tooth_32_endo_bad=2131165796;
    	public static final int tooth_32_endo_good=2131165797;
    	public static final int tooth_32_implant=2131165798;
    	public static final int tooth_32_missing=2131165799;
    	public static final int tooth_32_occlusal_missing=2131165800;
    	
    	public static final int tooth_33_endo_bad=2131165802;
    	public static final int tooth_33_endo_good=2131165803;
    	public static final int tooth_33_implant=2131165804;
    	public static final int tooth_33_missing=2131165805;
    	public static final int tooth_33_occlusal_missing=2131165806;
    	
    	public static final int tooth_34_endo_bad=2131165808;
    	public static final int tooth_34_endo_good=2131165809;
    	public static final int tooth_34_implant=2131165810;
    	public static final int tooth_34_missing=2131165811;
    	public static final int tooth_34_occlusal_missing=2131165812;
    	

    	public static final int tooth_35_endo_bad=2131165814;
    	public static final int tooth_35_endo_good=2131165815;
    	public static final int tooth_35_implant=2131165816;
    	public static final int tooth_35_missing=2131165817;
    	public static final int tooth_35_occlusal_missing=2131165818;
    	
    	public static final int tooth_36_endo_bad=2131165820;
    	public static final int tooth_36_endo_good=2131165821;
    	public static final int tooth_36_implant=2131165822;
    	public static final int tooth_36_missing=2131165823;
    	public static final int tooth_36_occlusal_missing=2131165824;
    	
    	public static final int tooth_37_endo_bad=2131165826;
    	public static final int tooth_37_endo_good=2131165827;
    	public static final int tooth_37_implant=2131165828;
    	public static final int tooth_37_missing=2131165829;
    	public static final int tooth_37_occlusal_missing=2131165830;
    	
    	public static final int tooth_38_endo_bad=2131165832;
    	public static final int tooth_38_endo_good=2131165833;
    	public static final int tooth_38_implant=2131165834;
    	public static final int tooth_38_missing=2131165835;
    	public static final int tooth_38_occlusal_missing=2131165836;
    	
    	//post
    	public static final int post_down=2131165662;
    	public static final int post_up=2131165663;
    	
    	//post
    	public static final int tooth_28_post_endo_bad=2131165787;
    	public static final int tooth_28_post_endo_good=2131165788;
    	
    	
    	
    	
    	
        public static final int ic_action_procedures=2131165501;
    	public static final int ic_launcher=2131165515;
        
      //menu
    	public static final int tooth_lesion_1=2131165887;
    	public static final int tooth_marked=2131165891;
    	public static final int tooth_hurts=2131165886;
        public static final int tooth_lesion_2_up=2131165889;
        public static final int tooth_lesion_2_down=2131165888;
        public static final int tooth_lesion_3_up=2131165890;
        public static final int tooth_change_part=2131165885;
               
        //title 
        public static final int arrow_up=2131165284;
        public static final int arrow_up_up=2131165287;
        public static final int arrow_up_overer=2131165286;
        public static final int arrow_up_impacted=2131165285;
        public static final int arrow_down=2131165279;
        public static final int arrow_down_up=2131165282;
        public static final int arrow_down_overer=2131165281;
        
        public static final int arrow_down_impacted=2131165280;
        public static final int btnrefresh=2131165299;
        public static final int btndelete=2131165298;
        public static final int cyst=2131165427;
        
        public static final int crown_11=2131165328;
        public static final int crown_11_defective=2131165329;
        public static final int crown_11_normal=2131165330;
        public static final int crown_12=2131165331;
        public static final int crown_12_defective=2131165332;
        public static final int crown_12_normal=2131165333;
        public static final int crown_13=2131165334;
        public static final int crown_13_defective=2131165335;
        public static final int crown_13_normal=2131165336;
        public static final int crown_14=2131165337;
        public static final int crown_14_defective=2131165338;
        public static final int crown_14_normal=2131165339;
        public static final int crown_15=2131165340;
        public static final int crown_15_defective=2131165341;
        public static final int crown_15_normal=2131165342;
        public static final int crown_16=2131165343;
        public static final int crown_16_defective=2131165344;
        public static final int crown_16_normal=2131165345;
        public static final int crown_17=2131165346;
        public static final int crown_17_defective=2131165347;
        public static final int crown_17_normal=2131165348;
        public static final int crown_18=2131165349;
        public static final int crown_18_defective=2131165350;
        public static final int crown_18_normal=2131165351;
        public static final int crown_21=2131165352;
        public static final int crown_21_defective=2131165353;
        public static final int crown_21_normal=2131165354;
        public static final int crown_22=2131165355;
        public static final int crown_22_defective=2131165356;
        public static final int crown_22_normal=2131165357;
        public static final int crown_23=2131165358;
        public static final int crown_23_defective=2131165359;
        public static final int crown_23_normal=2131165360;
        public static final int crown_24=2131165361;
        public static final int crown_24_defective=2131165362;
        public static final int crown_24_normal=2131165363;
        public static final int crown_25=2131165364;
        public static final int crown_25_defective=2131165365;
        public static final int crown_25_normal=2131165366;
        public static final int crown_26=2131165367;
        public static final int crown_26_defective=2131165368;
        public static final int crown_26_normal=2131165369;
        public static final int crown_27=2131165370;
        public static final int crown_27_defective=2131165371;
        public static final int crown_27_normal=2131165372;
        public static final int crown_28=2131165373;
        public static final int crown_28_defective=2131165374;
        public static final int crown_28_normal=2131165375;
        public static final int crown_31=2131165376;
        public static final int crown_31_defective=2131165377;
        public static final int crown_31_normal=2131165378;
        public static final int crown_32=2131165379;
        public static final int crown_32_defective=2131165380;
        public static final int crown_32_normal=2131165381;
        public static final int crown_33=2131165382;
        public static final int crown_33_defective=2131165383;
        public static final int crown_33_normal=2131165384;
        public static final int crown_34=2131165385;
        public static final int crown_34_defective=2131165386;
        public static final int crown_34_normal=2131165387;
        public static final int crown_35=2131165388;
        public static final int crown_35_defective=2131165389;
        public static final int crown_35_normal=2131165390;
        public static final int crown_36=2131165391;
        public static final int crown_36_defective=2131165392;
        public static final int crown_36_normal=2131165393;
        public static final int crown_37=2131165394;
        public static final int crown_37_defective=2131165395;
        public static final int crown_37_normal=2131165396;
        public static final int crown_38=2131165397;
        public static final int crown_38_defective=2131165398;
        public static final int crown_38_normal=2131165399;
        public static final int crown_41=2131165400;
        public static final int crown_41_defective=2131165401;
        public static final int crown_41_normal=2131165402;
        public static final int crown_42=2131165403;
        public static final int crown_42_defective=2131165404;
        public static final int crown_42_normal=2131165405;
        public static final int crown_43=2131165406;
        public static final int crown_43_defective=2131165407;
        public static final int crown_43_normal=2131165408;
        public static final int crown_44=2131165409;
        public static final int crown_44_defective=2131165410;
        public static final int crown_44_normal=2131165411;
        public static final int crown_45=2131165412;
        public static final int crown_45_defective=2131165413;
        public static final int crown_45_normal=2131165414;
        public static final int crown_46=2131165415;
        public static final int crown_46_defective=2131165416;
        public static final int crown_46_normal=2131165417;
        public static final int crown_47=2131165418;
        public static final int crown_47_defective=2131165419;
        public static final int crown_47_normal=2131165420;
        public static final int crown_48=2131165421;
        public static final int crown_48_defective=2131165422;
        public static final int crown_48_normal=2131165423;
        
        public static final int amalgam_filling=2131165276;
        public static final int composite_filling=2131165326;
        public static final int filling=2131165474;
        public static final int powered_by_google_dark=2131165664;
        public static final int powered_by_google_light=2131165665;    	
        public static final int fracture_crown_down=2131165475;    	
        public static final int fracture_crown_up=2131165476;    	
        public static final int fracture_incisal_down=2131165477;    	
        public static final int fracture_incisal_up=2131165478;    	
        public static final int fracture_root_down=2131165481;    	
        public static final int fracture_root_up=2131165482;    	
        public static final int cusp_decay=2131165424;    	
        public static final int cusp_defective_crown=2131165425;    	
        public static final int fracture_up=2131165483;    	
        public static final int fracture_up_down=2131165484;    	
        public static final int fracture_low=2131165479;    	
        public static final int fracture_low_down=2131165480;    	
        public static final int incisal_low=2131165546;    	
        public static final int incisal_low_down=2131165547;    	
        public static final int implant=2131165541;    	
        public static final int implant_down=2131165542;    	
        public static final int implant_down2=2131165543;    	
        public static final int implant_up=2131165544;    	
        public static final int implant_up2=2131165545;    	
        public static final int lase_down=2131165552;    	
        public static final int lase_up=2131165553;    	
        public static final int orange=2131165656;    	
        public static final int post=2131165661;    
        public static final int red=2131165672;    	
        public static final int green=2131165485;    	
    	
    }

    public static final class string {
    	private string() {}
        public static final int app_name=2131492940;
         
    }
    public static final class style {
    	private style() {}
    	public static final int AppBaseTheme=2131558409;
    	public static final int AppTheme=2131558417;
        
         
    }
}
