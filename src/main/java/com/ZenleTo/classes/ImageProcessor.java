/*
 * Builds layered Android drawables for one tooth from a JSON record of its conditions.
 * Combine_img_Tooth starts from nine layers, a normal tooth image followed by blank placeholders,
 * and replaces individual slots according to integer flags read from the JSON. Combine_img_Attr
 * does the same with six layers for the surface view, choosing images by surface, material code
 * and the first digit of the tooth number. Both methods get images through helper objects or
 * R.drawable ids and keep no state between calls. Each returns a new LayerDrawable, which draws
 * its first list entry at the bottom.
 */
package com.ZenleTo.classes;

import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.LayerDrawable;

import com.example.toothchartclass.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Has no fields beyond constants, and each call builds its own helpers and drawables, so one
 * instance can serve any number of teeth.
 */
public class ImageProcessor {
	
	//Json keys
	public static final String TAG_TOOTHS = "Tooth";
	public static final String TAG_ToothCode = "ToothCode";
	//#=1 => Missing Tooth
	//#=2 => Tooth Implant
	public static final String TAG_MainStatus = "MainStatus";

	/**
	 * Condition keys read with getInt by Combine_img_Tooth. A value of zero or less means the
	 * condition is absent. For MainStatus, Endo and Occlusion, the exact positive value also picks
	 * the image.
	 */
	public static final String TAG_Fracture_Crown = "Fracture_Crown";
	public static final String TAG_Fracture_Incisal = "Fracture_Incisal";
	public static final String TAG_Fracture_Root = "Fracture_Root";
	public static final String TAG_Occlusion = "Occlusion";
	public static final String TAG_Note = "Note";
	public static final String TAG_Restorations_Crown = "Restorations_Crown";
	public static final String TAG_Restorations_Pontic = "Restorations_Pontic";
	public static final String TAG_Restorations_DefectiveCrown = "Restorations_DefectiveCrown";
	public static final String TAG_Endo = "Endo";
	public static final String TAG_Endo_Post = "Endo_Post";
	public static final String TAG_Endo_PeriapicalLesion = "Endo_PeriapicalLesion";
	//Location
	public static final String TAG_Occlusal = "Occlusal";
	/**
	 * Surface keys read by Combine_img_Attr. Its case comments give 1 to 4 as decay, amalgam,
	 * composite and other. Any other positive value leaves the layer unchanged.
	 */
	public static final String TAG_Buccal = "Buccal";
	public static final String TAG_Lingual = "Lingual";
	public static final String TAG_Mesial = "Mesial";
	public static final String TAG_Distal = "Distal";
	//Location Colors
	public static final String TAG_blue_LBL = "TL_Blue";
	public static final String TAG_darkblue_LBL = "TL_Darkblue";
	public static final String TAG_green_LBL = "TL_Green";
	public static final String TAG_red_LBL = "TL_Red";
	
	/**
	 * Slot layout: 0 is the base tooth image, 1 the crown, 2 the occlusion arrow, 3 the periapical
	 * lesion, 4 the post, and 5 to 7 the root, crown and incisal fractures; slot 8 is never
	 * replaced here. _toothNumber must parse as an int, or Integer.valueOf throws a
	 * NumberFormatException, which is not caught. It must also appear in each helper's toothNums,
	 * since indexOf gives -1 otherwise and get(-1) throws.
	 */
	public Drawable Combine_img_Tooth(String _strJson, String _toothNumber, Resources _activity_res) {
		
		ImagesUtils imgutil;
		imgutil = new ImagesUtils(_activity_res);

		//Array of Tooth State
		ArrayList<Drawable> draTooth_Layers = new ArrayList<Drawable>(9);
		// The normal image list is parallel to toothNums, so the position of the tooth number in
		// toothNums picks its image. This lookup runs before the JSON is examined, so an unknown
		// number fails even for an empty record.
		draTooth_Layers.add(0, _activity_res.getDrawable(imgutil.images_Normal_Tooth.get(imgutil.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
		// Slots 1 to 8 start as the nullimg placeholder so every later set() call finds an
		// existing index. Adding them in order matters, because add at an index past the current
		// size would throw.
		draTooth_Layers.add(1, _activity_res.getDrawable(R.drawable.nullimg));
		draTooth_Layers.add(2, _activity_res.getDrawable(R.drawable.nullimg));
		draTooth_Layers.add(3, _activity_res.getDrawable(R.drawable.nullimg));
		draTooth_Layers.add(4, _activity_res.getDrawable(R.drawable.nullimg));
		draTooth_Layers.add(5, _activity_res.getDrawable(R.drawable.nullimg));
		draTooth_Layers.add(6, _activity_res.getDrawable(R.drawable.nullimg));
		draTooth_Layers.add(7, _activity_res.getDrawable(R.drawable.nullimg));
		draTooth_Layers.add(8, _activity_res.getDrawable(R.drawable.nullimg));
		//Empty Json: base layers only -----------------------------------
		if(_strJson.equals("")){
			// Returns the normal tooth with empty overlays without parsing, since new
			// JSONObject("") would throw a JSONException. A null string throws a
			// NullPointerException at the equals check above.
			Drawable [] layersTooth = new Drawable[draTooth_Layers.size()]; //define array drawables to layerdrawable
			// Entries that are null leave their array slot at its default null value.
			for(int i=0;i<draTooth_Layers.size();i++)
				if(!(draTooth_Layers.get(i)==null))  layersTooth[i] = draTooth_Layers.get(i);
			LayerDrawable layer_tooth_Drawable = new LayerDrawable(layersTooth); //create new layer drawable
			return layer_tooth_Drawable;
		}

		JSONObject jsonObj;
		try {
			
			// Every key is read with getInt, which throws a JSONException when the key is missing
			// or not numeric. The catch below then skips all remaining blocks but keeps the slots
			// already set, so the order of these blocks decides what survives a partial record.
			jsonObj = new JSONObject(_strJson);
			// Process Main Status -------------------------------------------
			if(jsonObj.getInt(TAG_MainStatus)>0) //any condition in main status?
			{
				ImagesUtils_Main imgut;
				imgut = new ImagesUtils_Main(_activity_res);
				
				// Value 1 swaps the base for a missing-tooth image chosen only by whether the
				// number is below 30. Value 2 swaps it for the implant image of that specific
				// tooth. Other positive values keep the normal base.
				switch (jsonObj.getInt(TAG_MainStatus)) 
				{
					case 1: //missing tooth
						// For example, tooth 21 takes missing image 0 and tooth 36 takes missing
						// image 1.
						if(Integer.valueOf(_toothNumber)<30)
						{
							draTooth_Layers.set(0,_activity_res.getDrawable(imgut.images_missing_Tooth.get(0)));
						}	
						else
						{	 
							draTooth_Layers.set(0,_activity_res.getDrawable(imgut.images_missing_Tooth.get(1)));
						}		
					break;
					case 2: //Tooth Implant
						draTooth_Layers.set(0,_activity_res.getDrawable(imgut.images_implant_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
						break;
					default:
					break;
				}
			}
			// Process Fracture_Root ------------------------------------------
			if(jsonObj.getInt(TAG_Fracture_Root)>0)
			{
				// The fracture image list is used with indexes 0 to 2 for numbers below 30 and 3
				// to 5 for the rest, in root, crown, incisal order. Each fracture kind has its own
				// slot (5, 6, 7), so all three can show at once.
				ImagesUtils imgut;
				imgut = new ImagesUtils(_activity_res);
				
				if(Integer.valueOf(_toothNumber)<30) 
				{
					draTooth_Layers.set(5, _activity_res.getDrawable(imgut.images_fracture_tooth.get(0)));
				}	
				else
				{	 
					draTooth_Layers.set(5, _activity_res.getDrawable(imgut.images_fracture_tooth.get(3)));
				}		
			}
			// Process Fracture_Crown ------------------------------------------
			if(jsonObj.getInt(TAG_Fracture_Crown)>0)
			{
				ImagesUtils imgut;
				imgut = new ImagesUtils(_activity_res);
				
				if(Integer.valueOf(_toothNumber)<30) 
				{
					draTooth_Layers.set(6, _activity_res.getDrawable(imgut.images_fracture_tooth.get(1)));
				}	
				else
				{	 
					draTooth_Layers.set(6, _activity_res.getDrawable(imgut.images_fracture_tooth.get(4)));
				}		
			}
			// Process Fracture_Incisal ------------------------------------------
			if(jsonObj.getInt(TAG_Fracture_Incisal)>0)
			{
				ImagesUtils imgut;
				imgut = new ImagesUtils(_activity_res);
				
				if(Integer.valueOf(_toothNumber)<30) 
				{
					draTooth_Layers.set(7, _activity_res.getDrawable(imgut.images_fracture_tooth.get(2)));
				}	
				else
				{	 
					draTooth_Layers.set(7, _activity_res.getDrawable(imgut.images_fracture_tooth.get(5)));
				}		
			}

			// Process Restorations_Crown -------------------------------------
			if(jsonObj.getInt(TAG_Restorations_Crown)>0)
			{
				// Overlays slot 1 above the base, indexing the crown list through the crown
				// helper's own toothNums.
				ImagesUtils_Crown imgut;
				imgut = new ImagesUtils_Crown(_activity_res);
				draTooth_Layers.set(1, _activity_res.getDrawable(imgut.images_Crown_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
			}
			// Process Restorations_Pontic ----------------------------------
			if(jsonObj.getInt(TAG_Restorations_Pontic)>0)
			{
				// Pontic replaces the base in slot 0 with the crown image, overriding a missing or
				// implant base chosen above. The Endo block that runs later can in turn overwrite
				// it.
				ImagesUtils_Crown imgut;
				imgut = new ImagesUtils_Crown(_activity_res);
				draTooth_Layers.set(0, _activity_res.getDrawable(imgut.images_Crown_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
			}
			// Process Restorations_DefectiveCrown ------------------------------
			if(jsonObj.getInt(TAG_Restorations_DefectiveCrown)>0)
			{
				// Runs after the plain crown and writes the same slot 1, so the defective crown
				// wins when both flags are set.
				ImagesUtils_Crown imgut;
				imgut = new ImagesUtils_Crown(_activity_res);
				draTooth_Layers.set(1, _activity_res.getDrawable(imgut.images_Crown_defective_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
			}
			// Process Endo ------------------------------------------------------
			if(jsonObj.getInt(TAG_Endo)>0)
			{
				ImagesUtils_Endo imgut;
				imgut = new ImagesUtils_Endo(_activity_res);
				
				// Values 1 and 2 replace slot 0 with the good or bad root-canal image for the
				// tooth. Because this runs after MainStatus and Pontic, it replaces whatever base
				// they chose. For example, MainStatus 1 together with Endo 1 yields the endo
				// image, not the missing tooth.
				switch (jsonObj.getInt(TAG_Endo)) {
				case 1://Endo OK
					draTooth_Layers.set(0, _activity_res.getDrawable(imgut.images_endo_good_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
					break;
					
				case 2: //Endo Bad
					draTooth_Layers.set(0, _activity_res.getDrawable(imgut.images_endo_bad_Tooth.get(imgut.toothNums.indexOf(Integer.valueOf(_toothNumber)))));
					break;

				default:
					break;
				}
			}
			// Process Endo_PeriapicalLesion
			if(jsonObj.getInt(TAG_Endo_PeriapicalLesion)>0)
			{
				// Picks the lesion image for slot 3 by tooth group: 14 and 24 use index 2, 16 to
				// 18 and 26 to 28 use index 3, 36 to 38 and 46 to 48 use index 1, and every other
				// number uses index 0. For example, 47 gives index 1 and 15 gives index 0.
				ImagesUtils imgut;
				imgut = new ImagesUtils(_activity_res);
					
				if(Integer.valueOf(_toothNumber)==14||Integer.valueOf(_toothNumber)==24) // teeth 14 and 24
				{
					draTooth_Layers.set(3, _activity_res.getDrawable(imgut.images_Endo_Opts.get(2)));
				}
				else if(Integer.valueOf(_toothNumber)==16||Integer.valueOf(_toothNumber)==17||Integer.valueOf(_toothNumber)==18||
					Integer.valueOf(_toothNumber)==26||Integer.valueOf(_toothNumber)==27||Integer.valueOf(_toothNumber)==28) // adult Molar up
				{
					draTooth_Layers.set(3, _activity_res.getDrawable(imgut.images_Endo_Opts.get(3)));
				}
				else if(Integer.valueOf(_toothNumber)==46||Integer.valueOf(_toothNumber)==47||Integer.valueOf(_toothNumber)==48||
						Integer.valueOf(_toothNumber)==36||Integer.valueOf(_toothNumber)==37||Integer.valueOf(_toothNumber)==38) // Molar bottom
				{
					draTooth_Layers.set(3, _activity_res.getDrawable(imgut.images_Endo_Opts.get(1)));
				}
				else // others
				{
					draTooth_Layers.set(3, _activity_res.getDrawable(imgut.images_Endo_Opts.get(0)));
				}
			}
			// Process Endo_Post ----------------------------------------------
			if(jsonObj.getInt(TAG_Endo_Post)>0)
			{
				// Post images sit at indexes 4 and 5 of the same Endo_Opts list used for lesions,
				// split by the below-30 rule, and go into slot 4.
				ImagesUtils imgut;
				imgut = new ImagesUtils(_activity_res);
				
				if(Integer.valueOf(_toothNumber)<30) 
				{
					draTooth_Layers.set(4, _activity_res.getDrawable(imgut.images_Endo_Opts.get(4)));
				}	
				else
				{	 
					draTooth_Layers.set(4, _activity_res.getDrawable(imgut.images_Endo_Opts.get(5)));
				}
			}
						
			// Process Occlusion ----------------------------------------------
			if(jsonObj.getInt(TAG_Occlusion)>0)
			{
				ImagesUtils imgut;
				imgut = new ImagesUtils(_activity_res);
				// Value 2 picks arrow 3 below 30 and arrow 1 otherwise. Value 3 picks arrow 2 or
				// arrow 0. Value 1 and anything above 3 leave the slot 2 placeholder. For example,
				// Occlusion 3 on tooth 44 gives arrow 0.
				switch (jsonObj.getInt(TAG_Occlusion)) 
				{
				case 2:	
					if(Integer.valueOf(_toothNumber)<30)
					{
						draTooth_Layers.set(2, _activity_res.getDrawable(imgut.images_Arrows_Tooth.get(3)));
					}	
					else
					{	 
						draTooth_Layers.set(2, _activity_res.getDrawable(imgut.images_Arrows_Tooth.get(1)));
					}		
					break;
				case 3:	
					if(Integer.valueOf(_toothNumber)<30)
					{
						draTooth_Layers.set(2, _activity_res.getDrawable(imgut.images_Arrows_Tooth.get(2)));
					}	
					else
					{	 
						draTooth_Layers.set(2, _activity_res.getDrawable(imgut.images_Arrows_Tooth.get(0)));
					}		
				break;
					
				default:
					break;
				}
			}
		}
		
		catch (JSONException e) 
		{
			// The exception is only printed, and the method still returns the layers built so far.
			// A bad record therefore shows partially, or as a normal tooth, instead of failing the
			// caller.
			e.printStackTrace();
		}
		
		// Same assembly as the empty-JSON path. The nine layers are drawn in list order, with slot
		// 0 at the bottom.
		Drawable [] layersTooth = new Drawable[draTooth_Layers.size()]; //define array drawables to layerdrawable

		for(int i=0;i<draTooth_Layers.size();i++)
			if(!(draTooth_Layers.get(i)==null))  layersTooth[i] = draTooth_Layers.get(i);
		
		LayerDrawable layer_tooth_Drawable = new LayerDrawable(layersTooth); //create new layer drawable
		
		return layer_tooth_Drawable; //return drawable
	}

	/**
	 * Layer 0 is the occlusal outline, layers 1 to 4 hold the side surfaces, and layer 5 holds the
	 * centre. Side surfaces are placed by the first character of _toothNumber, so the mesial and
	 * distal images swap between layers 2 and 4, and buccal and lingual between layers 1 and 3,
	 * depending on that digit. A number starting with any other character gets no side images,
	 * though the occlusal centre still applies.
	 */
	public Drawable Combine_img_Attr(String _strJson, String _toothNumber, Resources _activity_res)
	{

		//Array of Attribute
		ArrayList<Drawable> draAttr_Layers = new ArrayList<Drawable>(9);
		
		//set base image
		draAttr_Layers.add(0, _activity_res.getDrawable(R.drawable.occlusal));
		// Placeholders in layers 1 to 5 keep every index valid for set(). The capacity of 9 only
		// presizes the list, whose size is 6.
		draAttr_Layers.add(1, _activity_res.getDrawable(R.drawable.nullocclusal));
		draAttr_Layers.add(2, _activity_res.getDrawable(R.drawable.nullocclusal));
		draAttr_Layers.add(3, _activity_res.getDrawable(R.drawable.nullocclusal));
		draAttr_Layers.add(4, _activity_res.getDrawable(R.drawable.nullocclusal));
		draAttr_Layers.add(5, _activity_res.getDrawable(R.drawable.nullocclusal));
	
		//Empty Json: base layers only -----------------------------------
		if(_strJson.equals("")){
			// An empty string returns the plain outline without parsing. A null string throws at
			// the equals check.
			Drawable [] layersAttr = new Drawable[draAttr_Layers.size()]; //define array drawables to layerdrawable
			for(int i=0;i<draAttr_Layers.size();i++)
				if(!(draAttr_Layers.get(i)==null))  layersAttr[i] = draAttr_Layers.get(i);
			LayerDrawable layer_attr_Drawable = new LayerDrawable(layersAttr); //create new layer drawable
			return layer_attr_Drawable;		}

		JSONObject jsonObj;
		try {
			
			// Keys are read in the order Mesial, Distal, Buccal, Lingual, Occlusal. A missing or
			// non-numeric key throws and skips the rest. For example, a record lacking Buccal
			// still shows mesial and distal but not lingual or occlusal.
			jsonObj = new JSONObject(_strJson);
			//Process attributes---------------------------------------------
			//Mesial 
			if (jsonObj.getInt(TAG_Mesial) > 0) {

				switch (jsonObj.getInt(TAG_Mesial)) {
					case 1:	// decay
						// Only the first character is compared, so "18" and "48" both put a mesial
						// image in layer 2, while "21" and "36" put it in layer 4.
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_decay_mesial_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3 
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_decay_mesial_2_3));
						}

						break;

					case 2:// amalgam
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_amalgam_mesial_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_amalgam_mesial_2_3));
						}
						break;

					case 3:// composite
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_composite_mesial_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_composite_mesial_2_3));
						}
						break;

					case 4: // other
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_other_mesial_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_other_mesial_2_3));
						}
						break;

					default:
						break;
				}

			}
	
			//Distal 
			if (jsonObj.getInt(TAG_Distal) > 0) {

				switch (jsonObj.getInt(TAG_Distal)) {
					case 1:	// decay
						// Distal mirrors mesial's slot choice: digits 1 and 4 go to layer 4, and 2
						// and 3 go to layer 2. On any tooth, mesial and distal therefore land in
						// different layers and both show.
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_decay_distal_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_decay_distal_2_3));
						}
						break;
					case 2:	// amalgam
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_amalgam_distal_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_amalgam_distal_2_3));
						}
						break;
					case 3:// composite
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_composite_distal_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_composite_distal_2_3));
						}
						break;
					case 4:// other
						if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("4")) //x.1   x.4
						{
							draAttr_Layers.set(4, _activity_res.getDrawable(R.drawable.occlusal_other_distal_1_4));
						} else if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.2   x.3
							draAttr_Layers.set(2, _activity_res.getDrawable(R.drawable.occlusal_other_distal_2_3));
						}
						break;

					default:
						break;
				}
			}
	
			//Buccal 
			if (jsonObj.getInt(TAG_Buccal) > 0) {

				switch (jsonObj.getInt(TAG_Buccal)) {
					case 1:	// decay
						// Buccal sends digits 3 and 4 to layer 3 and digits 1 and 2 to layer 1.
						// Lingual below reverses this, so buccal and lingual never overwrite each
						// other. For example, tooth 26 puts buccal in layer 1 and lingual in layer
						// 3.
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_decay_buccal_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_decay_buccal_1_2));
						}
						break;
					case 2:// amalgam
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_amalgam_buccal_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2 
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_amalgam_buccal_1_2));
						}
						break;
					case 3:// composite
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_composite_buccal_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_composite_buccal_1_2));
						}
						break;
					case 4:	// other
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_other_buccal_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_other_buccal_1_2));
						}
						break;

					default:
						break;
				}
			}
	
			//Lingual
			if (jsonObj.getInt(TAG_Lingual) > 0) {

				switch (jsonObj.getInt(TAG_Lingual)) {
					case 1:	// decay
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_decay_lingual_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_decay_lingual_1_2));
						}
						break;
					case 2:// amalgam
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_amalgam_lingual_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_amalgam_lingual_1_2));
						}
						break;
					case 3:	// composite
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_composite_lingual_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_composite_lingual_1_2));
						}
						break;
					case 4:	// other
						if (_toothNumber.substring(0, 1).equals("3")
								|| _toothNumber.substring(0, 1).equals("4")) // x.3 x.4
						{
							draAttr_Layers.set(1, _activity_res.getDrawable(R.drawable.occlusal_other_lingual_3_4));
						} else if (_toothNumber.substring(0, 1).equals("1")
								|| _toothNumber.substring(0, 1).equals("2")) {//x.1   x.2
							draAttr_Layers.set(3, _activity_res.getDrawable(R.drawable.occlusal_other_lingual_1_2));
						}
						break;

					default:
						break;
				}
			}
	
			//Occlusal
			if (jsonObj.getInt(TAG_Occlusal) > 0) {

				// The centre ignores the tooth number; codes 1 to 4 each write layer 5, which is
				// drawn on top of the side surfaces.
				switch (jsonObj.getInt(TAG_Occlusal)) {
					case 1:	// decay
						draAttr_Layers.set(5, _activity_res.getDrawable(R.drawable.occlusal_decay_center));
						break;
					case 2:// amalgam
						draAttr_Layers.set(5, _activity_res.getDrawable(R.drawable.occlusal_amalgam_center));
						break;
					case 3:// composite
						draAttr_Layers.set(5, _activity_res.getDrawable(R.drawable.occlusal_composite_center));
						break;
					case 4:	// other
						draAttr_Layers.set(5, _activity_res.getDrawable(R.drawable.occlusal_other_center));
						break;

					default:

						break;
				}
			}

		}	// End Json Process
		catch (JSONException e) 
		{
			// Only printed; the layers set before the failing key are still returned.
			e.printStackTrace();
		}
		// Six layers, with the outline at the bottom and the occlusal centre on top.
		Drawable [] layersAttr = new Drawable[draAttr_Layers.size()]; //define array drawables to layerdrawable
		
		for(int i=0;i<draAttr_Layers.size();i++)
			if(!(draAttr_Layers.get(i)==null))  layersAttr[i] = draAttr_Layers.get(i);
		
		LayerDrawable layer_attr_Drawable = new LayerDrawable(layersAttr); //create new layer drawable
		
		return layer_attr_Drawable; //return drawable
	}

}
