/*
 * Decodes one service-data sample, an int array of at least 14 bytes, into display strings and
 * integer temperatures held in public fields. The constructor first reads the product type from
 * bits 5–6 of SDarray[9]. "NEW" selects one byte layout; every other type uses a shared one.
 * Several bytes pack more than one field, each read by its own mask-and-shift helper. Temperature
 * bytes are mapped through BuzzerData tables to integers that the formatters divide by ten, shown
 * in Celsius or Fahrenheit per the layout's unit bit. sMissingData then tells callers whether a
 * common-layout sample lacks a valid compressor on-time.
 */
package com.lge.service.solution.buzzer.utility;

import android.content.Context;

import com.lge.service.solution.R;
import com.lge.service.solution.buzzer.activity.BuzzerInfo;

import java.util.Locale;

public class ServiceData {
	public static final String LOGTAG = "LGAC_LOG";

	/**
	 * The four type codes are the values of the two-bit field decoded by getsProductType.
	 */
	public static final int TYPE_PAC = 0;
	public static final int TYPE_RAC = 1;
	public static final int TYPE_SAC = 2;
	public static final int TYPE_NEW = 3;
	/**
	 * Stored in place of a compressor discharge temperature when a NEW sample's raw byte is 1;
	 * both temperature formatters turn it into "N/A".
	 */
	public static final int EXCEPTION_NEW = 7777;
	
	/**
	 * Upper bound of the 12-bit on-time in getsCompOnTime: larger values print "--", and an equal
	 * value prints "1092↑".
	 */
	public static final int MAX_COMP_TIME = 1092;
	/**
	 * Used for string resource lookups, so the constructor sets it before any decoder runs.
	 */
	public Context sContext;
	
	public String sErrInfo;
	public String sFan1rpm;
	public String sOPstatus;

	public String sCompFreq;
	public String sProductType;
	public String sProductId;
	public String sDclinkVol;
	public String sDclinkPeak;
	public String sHeatsinkPeak;
	public String sInputCur;
	public String sInputVol;
	public String sInstantPower;
	public String sCompOnTime;
	public String sEEVPulse;
	public String sTHMMode;
	
	public String sFanSpeed;
	public String sDefrostOP;
		
	public String sRecTime;
	public String sTempType;
	
	/**
	 * 0 for a NEW sample whose non-error bit is set, otherwise the raw error byte.
	 */
	public int sErrValue;
	/**
	 * Table values for the five temperatures, in tenths as the Celsius formatters divide them by
	 * ten; the discharge value may be EXCEPTION_NEW.
	 */
	public int sInTempInt;
	public int sOutTempInt;
	public int sIDUpipeMidTempInt;
	public int sCompDischargeTempInt;
	public int sODUpipeMidTempInt;
	
	public String sInTemp;
	public String sOutTemp;
	public String sIDUpipeMidTemp;
	public String sCompDischargeTemp;
	public String sODUpipeMidTemp;
	    	    
	
	/**
	 * Leaves every field at its default null or zero.
	 */
	public ServiceData()
	{
	}
	//////////// Service Data를 입력 받아서 관련 항목을 수치 및 문자 변환해주는 부분//////////
	public ServiceData(Context context, int[] SDarray, String currTime )
	{		
		sContext = context; 		
		
		// Decoded first because getsFan1rpm and getsCompDischargeTempInt read sProductType.
		sProductType 		= getsProductType(SDarray[9]);
		// Only the NEW layout has the non-error flag, in bit 7 of SDarray[8]; the common layout uses that byte for the comp on-time.
		sErrInfo 			= getsErrInfo(SDarray[0], sProductType.equals("NEW") ? SDarray[8] : 0);
		
		// 신모델의 경우 Data 수집	
		if(sProductType.equals("NEW")  )
		{
			// NEW layout: byte 8 packs the non-error bit 7, operation mode (bits 4–6), fan speed
			// (bits 1–3) and unit (bit 0). Byte 9 packs thermo state (bit 7), type (bits 5–6) and
			// program id (bits 0–4).
			sFan1rpm 		= getsFan1rpm(SDarray[6]);
			sCompFreq 		= getsCompFreqNew(SDarray[7]);
			sOPstatus 		= getsOPstatusNew(SDarray[8]);
			sFanSpeed 		= getsFanSpeedNew(SDarray[8]);
			sTempType 		= getsTempTypeNew(SDarray[8]);
			sTHMMode 		= getsTHMModeNew(SDarray[9]);
			sProductId 		= getsProductIdNew(SDarray[9]);
			sDclinkVol 		= getsDclinkVolNew(SDarray[10]);
			sInputVol       = getsInputVol(SDarray[11]);
			sInputCur       = getsInputCur(SDarray[12]);
			sEEVPulse       = getsEEVPulseNew(SDarray[13]);
			sRecTime 		= currTime;
			
			sInTempInt = getsInTempInt(SDarray[1]); 	  				//실내외 온도 데이터는 Enum 된 상태로 넘어온 것을 다시
			sOutTempInt = getsOutTempInt(SDarray[2]); 	  				//변환하여 계산을 해줘야 정확한 온도 표시가 가능...
			sIDUpipeMidTempInt = getsIDUpipeMidTempInt(SDarray[3]); 
			sCompDischargeTempInt = getsCompDischargeTempInt(SDarray[4]);
			sODUpipeMidTempInt = getsODUpipeMidTempInt(SDarray[5]);
			
			sErrValue 		= getsErrValue(SDarray[0], SDarray[8]);		   	  	  //에러 코드를  외부로 직접내보냄 
		}
		else	// 공용 모델의 경우 Data 수집 
		{		
			// Common layout: byte 7 packs the input-voltage flag (bit 6), unit (bit 5), on/off
			// (bit 4) and the high nibble of the on-time. Byte 9 packs defrost (bit 7), type and
			// frequency step (bits 0–4), and byte 10 holds two nibble peaks.
			sFan1rpm 		= getsFan1rpm(SDarray[6]);
			sTempType 		= getsTempType(SDarray[7]);
			sOPstatus 		= getsOPstatus(SDarray[7]);
			sCompOnTime 	= getsCompOnTime(SDarray[7], SDarray[8]);
			sDefrostOP 		= getsDefrostOP(SDarray[9]);
			sCompFreq 		= getsCompFreq(SDarray[9]);
			
			sHeatsinkPeak 	= getsHeatsinkPeak(SDarray[10]);
			sDclinkPeak 	= getsDclinkPeak(SDarray[10]);
			
			sInputVol       = getsInputVolNew(SDarray[7],SDarray[11]);
			sInputCur       = getsInputCur(SDarray[12]);
			sInstantPower   = getsInstantPower(SDarray[13]);
			sRecTime 		= currTime; 
		
			sInTempInt = getsInTempInt(SDarray[1]); 	  //실내외 온도 데이터는 Enum 된 상태로 넘어온 것을 다시
			sOutTempInt = getsOutTempInt(SDarray[2]); 	  //변환하여 계산을 해줘야 정확한 온도 표시가 가능...
			sIDUpipeMidTempInt = getsIDUpipeMidTempInt(SDarray[3]); 
			sCompDischargeTempInt = getsCompDischargeTempInt(SDarray[4]);
			sODUpipeMidTempInt = getsODUpipeMidTempInt(SDarray[5]);
			
			sErrValue = SDarray[0]; 		   		//에러 코드를  외부로 직접내보냄 	
		}
		 
		// 국가별 C/F 를 나타내는 온도의 표시 단위에 따라서 온도 표시값 변환 필요
		if(sTempType.equals("Fah")) 
		{
			sInTemp = getsTempFah(sInTempInt);
			sOutTemp = getsTempFah(sOutTempInt);
			sIDUpipeMidTemp = getsTempFah(sIDUpipeMidTempInt);
			sCompDischargeTemp = getsTempFah(sCompDischargeTempInt);
			sODUpipeMidTemp = getsTempFah(sODUpipeMidTempInt);			
		}
		else
		{
			// Celsius is used whenever the unit string is anything other than "Fah".
			sInTemp = getsInTempCel(sInTempInt);
			sOutTemp = getsOutTempCel(sOutTempInt);
			sIDUpipeMidTemp = getsIDUpipeMidTempCel(sIDUpipeMidTempInt);
			sCompDischargeTemp = getsCompDischargeTempCel(sCompDischargeTempInt);
			sODUpipeMidTemp = getsODUpipeMidTempCel(sODUpipeMidTempInt);
		}
		
		// Both units are logged for the discharge temperature, whichever one is displayed.
		LLog.i(LOGTAG, "comp 토출온도 섭씨: "+getsCompDischargeTempCel(sCompDischargeTempInt));
		LLog.i(LOGTAG, "comp 토출온도 화씨: "+getsTempFah(sCompDischargeTempInt));
		
	}
	//////////////////// 화씨 온도 표시 로직 ////////////////////////
	private String getsTempFah(int data)
	{
		int temp;
		if(data == 7777) return "N/A";
		// The BuzzerInfo conversion result is divided by ten with integer truncation, so the
		// Fahrenheit text has no decimals; 7777 is the EXCEPTION_NEW sentinel.
		temp = sChangeCelToFahTable(data)/10;
		return String.valueOf(temp); 
	}	
	
    ///////////////////////////////////////////////////////////////////////////////////
    //////////////////// 실내기 온도 실수형 표시 및 섭씨 온도 표시 로직 //////////////////////
    ///////////////////////////////////////////////////////////////////////////////////
    private int getsInTempInt(int data) { return BuzzerData.TableIDUAirTemp[data]; }
        
    //////////////////// 실외기 온도 실수형 표시 및 섭씨 온도 표시 로직 //////////////////////
    private int getsOutTempInt(int data) { return BuzzerData.TableOuterAirTemp[data]; }
        
    //////////////////// 실내기 파이프 중간단 온도 실시형 표시 및 섭씨 온도 표시 로직 //////////////////////
    private int getsIDUpipeMidTempInt(int data) { return BuzzerData.TableIDUPipeTemp[data]; }
    //////////////////// Comp 토출온도 온도 실시형 표시 및 섭씨 온도 표시 로직 //////////////////////
    private int getsCompDischargeTempInt(int data) {
    	// Raw value 1 on a NEW product is marked unavailable. Otherwise the byte indexes the table
    	// directly, and the entry is scaled by ten to match the other temperatures: an entry of 85
    	// becomes 850 and prints "85.0". A byte beyond the table length throws
    	// ArrayIndexOutOfBoundsException.
    	if( (data == 1) && (sProductType.equals("NEW")) )
    		return EXCEPTION_NEW;
    	else
    		return BuzzerData.TableCompOutTemp[data]*10;
    }
    
    //////////////////// 실외기 파이프 중간단 온도 실시형 표시 및 섭씨 온도 표시 로직 //////////////////////
    private int getsODUpipeMidTempInt(int data) { return BuzzerData.TableODUPipeTemp[data]; }  	
  	////////// 5. 실내기 온도 //////////
    private String getsInTempCel(int data) { return String.format(Locale.US,"%.1f",(float)(data/10.0f)); }
       
    /**
     * Tenths to one decimal with Locale.US, so the separator is always a dot: 253 gives "25.3",
     * -15 gives "-1.5".
     */
    private String getsOutTempCel(int data) { return String.format(Locale.US,"%.1f",(float)(data/10.0f)); }
        
    private String getsIDUpipeMidTempCel(int data) { return String.format(Locale.US,"%.1f",(float)(data/10.0f)); }
    
    private String getsCompDischargeTempCel(int data) { 
    	if(data == EXCEPTION_NEW ) 
    		return "N/A"; 
    	else
    		return String.format(Locale.US,"%.1f",(float)(data/10.0f));
    }
    
    private String getsODUpipeMidTempCel(int data) { return String.format(Locale.US,"%.1f",(float)(data/10.0f)); }
    
  	/////////////// 6. 에러 값 범위 분야 ///////////////
	private String getsErrInfo(int code, int NEbit)
	{
		int tmpint1;
		
		// Bit 7 of the second argument. NEbit 0x80 with code 5 still reports normal, while NEbit 0
		// gives "CH05" for code 5 and "CH12" for code 12.
		tmpint1 = (NEbit & 0X80) >> 7;  // Non Error 값을 읽어야함
		LLog.i(LOGTAG, "*** NonError Bit ***: "+tmpint1);
		if(tmpint1 == 1 || code ==0 )  return sContext.getResources().getString(R.string.error_normal);
		else
		{
			if(code<10)  return "CH0"+code;
			else  return "CH"+code; 
		}
		
	}
	private int getsErrValue(int code, int NEbit)
	{
		int tmpint1;
		
		// Same bit as in getsErrInfo; when it is set the exported code is 0, even if the code byte
		// is not.
		tmpint1 = (NEbit & 0X80) >> 7;  // Non Error 값을 읽어야함
		LLog.i(LOGTAG, "*** NonError Bit ***: "+tmpint1);
		if(tmpint1 == 1 ) return 0;  //에러 코드는 00으로 보냄
		else return code;
		
	}

	private int sChangeCelToFahTable(int data)
	{
		// Conversion is delegated to a new BuzzerInfo on each call.
		return new BuzzerInfo().ChangeCelToFahTable(data);
	}
	
/////////////////////// 신모델 변환 함수 부분 ///////////////////////
   	
   	private String getsProductType(int data) 
   	{ 
   		
   		String tmpStr;
   		int tmpint1;
   		// Bits 5–6 give 0 to 3, matching TYPE_PAC to TYPE_NEW: 0x6A & 0x60 = 0x60, shifted right
   		// by 5 gives 3, so "NEW".
   		tmpint1 = (data & 0X60) >> 5;
   		LLog.i(LOGTAG, "*** 제품 타입은? RAC(0), PAC(1) : "+tmpint1);
   			
   		switch(tmpint1) 
   		{	
   			case TYPE_PAC:		tmpStr = "PAC"; 	break;
   			case TYPE_RAC:   	tmpStr = "RAC"; 	break;
   			//*** DAC 제품명 추가 필요 
   			case TYPE_SAC:   	tmpStr = "SAC"; 	break;
   			case TYPE_NEW:  	tmpStr = "NEW"; 	break;
   			default: 			LLog.i(LOGTAG, "*** 제품군 예외 데이터 수신 ***"); tmpStr = "--"; break;
   		} 
   		return tmpStr;
   	}
   	private String getsProductIdNew(int code)
   	{
   		String programid;   	
   		int tmpint1 = 0;   	
			
   		// Low five bits as a decimal string: 0x6A gives "10".
   		tmpint1 = (code & 0X1F);   	
   		programid = Integer.toString(tmpint1); 
   	
   		return programid;
   	}	

    
   	   	
        
	// 제상 상태 표시 문자 변환 
    private String getsDefrostOP(int defrostbit)
    {
    	String tmpstr;    	
    	int tmpint1;    	    	 
    	// Bit 7 of the common layout's byte 9; in the NEW layout that bit holds the thermo state
    	// instead.
    	tmpint1 = (defrostbit & 0X80) >> 7; //*** Defrost 상태 Bit읽어야 하는지 확인
    	    	
    	if(tmpint1 == 0x01){
    		LLog.i(LOGTAG, "*** 제상 운전 ON ***");
    		tmpstr = sContext.getResources().getString(R.string.defrost_on);
    	}else {
    		LLog.i(LOGTAG, "*** 제상 운전 OFF ***");
    		tmpstr = sContext.getResources().getString(R.string.defrost_off);
    	}
    	return tmpstr; 
    }
     	
    
        	
    ////////// 5. 실내팬 RPM 	
	private String getsFan1rpm(int data)
	{
		// Raw count times five, so 120 gives "600". 0xFF becomes "N/A" only for NEW products;
		// other types print "1275".
		if(data == 0xFF && sProductType.equals("NEW")) return "N/A";
		else return String.format(Locale.US,"%d",(data*5));  
	}    
    
	
	///////////////// 6. Comp 동작 주파수 표시 //////////////////////  
	private String getsCompFreq(int funcindex)
	{
	    	int freqindex;
	    	// Only bits 0–4 are the frequency step, multiplied by ten: 0x8B keeps 11 and prints
	    	// "110", with the defrost and type bits masked off.
	    	freqindex = (funcindex & 0X1F); 
	    	LLog.i(LOGTAG, "*** Comp 주파수는?  "+freqindex);
	       return String.format(Locale.US,"%d",(int)(freqindex * 10));
	}
	
	private String getsCompFreqNew(int data) //  주파수가 255이면 N/A
	{
			// The NEW layout sends the frequency as a plain byte, and 0xFF means no value.
			if( data == 0xFF)
				return "N/A"; 
			else
			{
				LLog.i(LOGTAG, "*** Comp 주파수는?  "+data);
	    		return String.format(Locale.US,"%d",(int)(data));
	    	} 
	}
	
   	  
   	private String getsTHMModeNew(int data)
  	{   		
  		// Bit 7 of the NEW layout's byte 9.
  		int tmpint1     = (data & 0X80) >> 7;    		
  		String tmpStr;

  		if(tmpint1 == 0) tmpStr = "OFF";
  		else  tmpStr = "ON";
     	
    	return tmpStr;
        	
  	}	
    
    ///////////// Comp ON TIME 표시 ///////////////    
	private String getsCompOnTime(int databit1, int databit2)
	{
		int ontimemin;  //2Byte값에서 12Bit으로 만든다  8(1byte)=0000 1111, 9(2byte) 12bit: ? 이값 0~4095 값을 갖음...
		
		// The first byte's low nibble becomes bits 8–11: 0x04 and 0x44 give 0x444 = 1092, shown as
		// "1092↑", while 0x03 and 0xE8 give 1000. The "--" result above the maximum is what
		// sMissingData checks for.
		ontimemin = (((databit1 & 0x0F) << 8) | databit2) ;
		
		if( ontimemin > MAX_COMP_TIME)  
		{
			LLog.i(LOGTAG, "Comp On Time이 범위 밖 값이 들어옴: "+ontimemin);
			return "--";  //최대 데이터가 입력되야 하는데 범위를 벗어나는 경우 예외처리
		}
    	else if(ontimemin == MAX_COMP_TIME) //Comp ON TIME 값이 1092 Max값 도달하면 ↑ 를 붙여서 표시 
    	{
    		LLog.i(LOGTAG, "Comp On Time이 Max값에 도달함");
    		return "1092↑";
    	}
    	else 
    	{
    		return String.format(Locale.US,"%d",(int)ontimemin);
    	}
	}    	
	
	////////// Comp Peak 순시전력 표시////////////    
	private String getsInstantPower(int peakbyte)
	{
	   	
    	int peakvalue;  // 0111 1111인 상태로 들어옴
    	int peaksign;  		
    		
    	// With bit 7 set, the low seven bits print as a whole number, so 0x85 gives "5.0".
    	// Otherwise they are tenths, so 0x25 gives "3.7".
    	peaksign  = (peakbyte & 0X80) >> 7;  //peak 값 Sign정보 
    	peakvalue = (peakbyte & 0X7F);  //첫째지리 값 
    	    		
    	if( peaksign == 1 ) return String.format(Locale.US,"%d",(int)peakvalue) + ".0";
    	else return String.format(Locale.US,"%.1f",(float)(peakvalue/10.0f));
	}

    	
	private String getsInputCur(int data)
	{
			// Tenths to one decimal: 53 gives "5.3".
			return String.format(Locale.US,"%.1f",(float)(data/10.0f)); 
	}
	
	private String getsEEVPulseNew(int data) //data 0~255
	{	
		// Doubled, so bytes 0 to 255 print as 0 to 510.
		int tmpint1 = data*2;   
		return String.format(Locale.US,"%d",(int)tmpint1);
	}
		
		
	private String getsInputVol(int data)
	{
			// Doubled: 110 prints as "220".
			return String.format(Locale.US,"%d",(int)(data*2));	
	}
		
	private String getsInputVolNew(int databit, int data)
	{
		    // Bit 6 of byte 7 selects the encoding. When set, the byte is the value itself; when
		    // clear, it is an offset from 140, so 80 prints "220".
		    if( ((databit & 0X40)>>6) == 1){
		    	return String.format(Locale.US,"%d",(int)(data));   
		    	
		    }else{
		    	return String.format(Locale.US,"%d",(int)(data + 140));
		    }
		   
	}
		
		
		private String getsDclinkPeak(int data)
		{	
		    	int tmpint1;
		    	// Upper nibble of byte 10, while getsHeatsinkPeak reads the lower one: 0x3A gives
		    	// "3" here and "10" there.
		    	tmpint1 = (data & 0XF0) >> 4;
		    	return Integer.toString(tmpint1);   	
		}
		
		private String getsDclinkVolNew(int data)
		{	
		    
		    	String tmpStr;
		    	// 0xFF means no value; otherwise the byte is scaled by five, so 60 prints "300".
		    	if(  data == 0xFF ) tmpStr = "N/A";  
		    	else tmpStr = String.format(Locale.US,"%d", (int)(data*5));
		    	return tmpStr;
		    	
		}
		
		//방열판의 최대 온도 표시 
		private String getsHeatsinkPeak(int data)
		{	
		    	int tmpint1;
		    	tmpint1 = (data & 0X0F);  
		    	return Integer.toString(tmpint1);   	
		}
		
		/////////////////// 실내기 운전 상태 표시 부분 ////////////////////////
		private String getsOPstatusNew(int data)
		{
			// Bits 4–6 of byte 8: 0x25 gives 2, the heating text. Value 7 has no text and yields
			// "--".
			int tmpint1     = (data & 0X70) >> 4;
			String tmpStr;
			
	   	   switch(tmpint1) 
	   	   {
	   		   case 0: 	tmpStr =  sContext.getResources().getString(R.string.mode_off); break;
	   		    
	   		   case 1:  tmpStr =  sContext.getResources().getString(R.string.mode_cool); break;
	   		    
	   		   case 2: 	tmpStr =  sContext.getResources().getString(R.string.mode_heat); break;
	   		    
	   		   case 3: 	tmpStr =  sContext.getResources().getString(R.string.mode_dry); break;
	   		    				   		   
	   		   case 4: 	tmpStr =  sContext.getResources().getString(R.string.mode_fan); break;
	   		    					   		   
	   		   case 5: 	tmpStr =  sContext.getResources().getString(R.string.mode_aco); break;
	   		    					   		   
	   		   case 6: 	tmpStr =  sContext.getResources().getString(R.string.mode_Purification); break;
	   		    					   		      
	   		   default: 
		    	   		LLog.i(LOGTAG, "*** 운전 모드 예외 데이터 수신 ***: "+tmpint1); 
		    	   		tmpStr = "--";	   		   
	   	   }
	   	   return tmpStr;
		}
		private String getsOPstatus(int data)
		{	            	
	    	// Common-layout on/off flag, bit 4 of byte 7.
	    	int tmpint1     = (data & 0X10) >> 4;
	    	String temptxt;
	    	
	    	if(tmpint1 == 0) temptxt = "OFF";
	    	else  temptxt = "ON";
	    	       	
	    	return temptxt;
		}
		
		///////////////// 실내기 풍량 표시 부분////////////// 
	    private String getsFanSpeedNew(int index)
	    {
	    	String fantext = "";   
	    	// Bits 1–3 of byte 8, so each value 0 to 7 has a label: 0x0B gives 5, the high fan
	    	// text.
	    	int tmpint1 = (index & 0X0E) >> 1;
	    	          		    	
	   	     switch(tmpint1) 
	   	     {
	   	    	 case 0: fantext = sContext.getResources().getString(R.string.mode_off); break;		    
	   	    	 case 1: fantext = sContext.getResources().getString(R.string.fan_low); break;	   	    		 	   	    		 
	   	    	 case 2: fantext = sContext.getResources().getString(R.string.fan_LM); break;	   	    		 
	   	    	 case 3: fantext = sContext.getResources().getString(R.string.fan_med); break;	   	    		 
	   	    	 case 4: fantext = sContext.getResources().getString(R.string.fan_MH); break;	   	    		 
	   	    	 case 5: fantext = sContext.getResources().getString(R.string.fan_high); break;	   	    		
	   	    	 case 6: fantext = sContext.getResources().getString(R.string.fan_power); break; //터보 풍량 확인 신모델
	   	    	 case 7:	fantext = sContext.getResources().getString(R.string.fan_auto); break; //자동 풍량 확인 신모델
	   	    	 default:
		    	   		LLog.i(LOGTAG, "*** 풍량 예외 데이터 수신 ***: "+tmpint1); 
		    	   		fantext = "--";
	   	     }
	   	     
	   	     return fantext;
	    }
	    
	    /////////////////온도 표시 단위 Cel or Fah 표시 부분 //////////////////
	    private String getsTempType(int index)
	    {
	    	// Bit 5 of the common layout's byte 7; when set, the unit is Fahrenheit.
	    	int tmpint1     = (index & 0X20) >> 5;
	    	String temptxt;
	    	
	    	if(tmpint1 == 1) temptxt = "Fah";
	    	else  temptxt = "Cel";
	    	       	
	    	return temptxt;
	    	
	    }
	    private String getsTempTypeNew(int index)
	    {
	    	// Bit 0 of the NEW layout's byte 8; when set, the unit is Fahrenheit.
	    	int tmpint1     = index & 0x01;
	    	String temptxt;
	    	
	    	if(tmpint1 == 1) temptxt = "Fah";
	    	else  temptxt = "Cel";
	    	       	
	    	return temptxt;
	    	
	    }
	    
	    //RAC,PAC의 경우 누락된 데이터가 있는지 확인
	    public boolean sMissingData()
	    {
	    	// The NEW test comes first and short-circuits, because sCompOnTime is only assigned in
	    	// the common layout and stays null for NEW samples. A common-layout on-time above
	    	// MAX_COMP_TIME makes the result true.
	    	if( (sProductType.equals("NEW") != true) && (sCompOnTime.equals("--") == true) ) 
	    	{
	        	LLog.d(LOGTAG, "*** missingData() return:  true");
	    		return true;	    		
	    	}
	    	else
	    	{
	        	LLog.d(LOGTAG, "*** missingData() return:  false");
	    		return false; //제품 Type이 공용 모델이면서, CompOnTime값이 누락된 경우 True
	    	}
	    		
		}
}
