/*
 * Sends SOAP 1.1 requests to one ASMX-style web service and returns its reply as plain text. Every
 * public method follows the same sequence: it loosens the calling thread's StrictMode policy,
 * builds a SoapObject for one service operation with a single string parameter, and wraps it in a
 * .NET-flavoured envelope. It then posts the envelope through HttpTransportSE to URL and reads the
 * result as a SoapPrimitive. The methods differ only in the operation name, the parameter name
 * ("qry" or "str") and what they return on failure: the empty string, the exception text, or an
 * int status for check_db_connectivity. Every call blocks until the service answers or fails.
 */
package com.example.mmrysurveyapp;

import android.os.StrictMode;

import org.ksoap2.SoapEnvelope;
import org.ksoap2.serialization.SoapObject;
import org.ksoap2.serialization.SoapPrimitive;
import org.ksoap2.serialization.SoapSerializationEnvelope;
import org.ksoap2.transport.HttpTransportSE;

/**
 * Holds no per-call state: each method builds its own request, envelope and transport, so the only
 * things calls share are URL and NAMESPACE.
 */
public class Connectivity 
{
    /**
     * Endpoint that every method posts to; it is public and non-final, so assigning it elsewhere
     * redirects all later calls.
     */
    public static String URL = "http://survey-service.example/mmry_survey_app_webservice/webservice.asmx";
    /**
     * XML namespace of the service operations; each SOAP_ACTION string below is this namespace
     * followed by the operation name, so the two must stay in step.
     */
    public static String NAMESPACE = "http://soapns.example/";
    
    
    /**
     * Runs the get_all_records_orcl operation with the query text passed verbatim as "qry". It
     * returns the reply text, the literal "Null Response" when the reply carries no value, or ""
     * when anything in the call throws, because the empty catch block leaves res unchanged.
     */
    public static String get_records_orcl(String qry)
    {
       String res="";
       String SOAP_ACTION = "http://soapns.example/get_all_records_orcl";
       String METHOD_NAME = "get_all_records_orcl";       
       
           // Replaces the calling thread's StrictMode policy with one that permits everything, so
           // the blocking network call below is not reported even on the UI thread; the looser
           // policy stays in force on that thread after the method returns.
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("qry",qry);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        // Makes ksoap2 encode the request in the style that .NET ASMX services expect.
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            // Posts the envelope with the SOAPAction header that SOAP 1.1 uses and blocks until
            // the reply is parsed into env; a network or HTTP failure throws here, while a SOAP
            // fault is thrown by getResponse on the next line.
            trans.call(SOAP_ACTION,env);
            // The cast assumes a simple-typed return value; a complex reply raises
            // ClassCastException, which lands in the catch block like any other failure.
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            // Covers a call that succeeded but returned no value; the marker string keeps this
            // case apart from a thrown failure, which yields "".
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
        }
    
       return res;
    }
    
    
    
/**
 * Same request shape as get_records_orcl but for the get_all_records_sql operation; on failure it
 * returns the exception's text instead of "".
 */
public static String get_records_sql(String qry)
    {
       String res="";
       String SOAP_ACTION = "http://soapns.example/get_all_records_sql";
       String METHOD_NAME = "get_all_records_sql";       
       
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("qry",qry);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
           // Concatenating with "" turns the exception into its toString, a class name followed by
           // its message, so a result from this method can be either service data or error text.
           res = ""+ex;
        }
    
       return res;
    }

//save_record_sql

 public static String save_record_sql(String qry)
    {
       
       // Sends the statement text to the save_record_sql operation and returns the service reply,
       // "Null Response", or the exception text on failure.
       String res="";
       String SOAP_ACTION = "http://soapns.example/save_record_sql";
       String METHOD_NAME = "save_record_sql";       
       
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("qry",qry);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
           res = ""+ex;
        }
    
       return res;
    }

    /**
     * Calls the get_one_record_sql operation, whose name comes from METHOD_NAME rather than from
     * this method's name; on failure res stays "", and MainActivity passes that result on to
     * Utility.str_to_int.
     */
    public static String find_one_record_sql(String qry)
    {
       String res="";
       String SOAP_ACTION = "http://soapns.example/get_one_record_sql";
       String METHOD_NAME = "get_one_record_sql";       
       
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("qry",qry);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
        }
    
       return res;
    }
    
    
     /**
      * Calls get_one_row_sql with the query text; like get_records_sql, it returns exception text
      * rather than "" on failure.
      */
     public static String get_one_row_sql(String qry)
    {
       String res="";
       String SOAP_ACTION = "http://soapns.example/get_one_row_sql";
       String METHOD_NAME = "get_one_row_sql";       
       
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("qry",qry);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
           res = ""+ex;
        }
    
       return res;
    }

    
    /**
     * Probes the service by running a fixed count query through get_one_record_sql and reports
     * only whether the call went through: 1 when a value came back, 2 when the call succeeded with
     * no value, and 0 when anything threw. The reply is never inspected, so a returned count of
     * "0" still gives 1.
     */
    public static int check_db_connectivity()
    {
        int status=0;

        // Unlike the other methods, this one builds the whole request inside the try, so an
        // exception during setup also maps to 0.
        try
        {
           String SOAP_ACTION = "http://soapns.example/get_one_record_sql";
           String METHOD_NAME = "get_one_record_sql";       

           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    

            //Step 1 - crate soap object
            SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);

            //Step 2 - add parameter(s)
            request.addProperty("qry","select count(*) 'cnt' from user_table");

            //Step 3 - create envelope object
            SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
            env.dotNet=true;        
            env.setOutputSoapObject(request);

            //Step 4 - create HttpTransportSE object
            HttpTransportSE trans = new HttpTransportSE(URL);

            //Step 5 - call web service
           
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     

            // 2 = reachable but empty response, 1 = reachable with response
            if(response==null)
            {
                status=2;
            }
            else
            {
               status=1;
            }
           
        }
        catch(Exception ex)
        {
           status=0;
        }

       return status;
    }


//******************************** string encrypt through web service ***********************************

 public static String data_encrypt(String str)
    {
       
       // Sends str to the data_encrypt operation and returns the reply unchanged; the
       // transformation happens on the server side, and a failed call returns "".
       String res="";
        
       String SOAP_ACTION = "http://soapns.example/data_encrypt";
       String METHOD_NAME = "data_encrypt";       
       
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("str",str);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
        }
    
       return res;
    }


//******************************** string decrypt through web service ***********************************

 public static String data_decrypt(String str)
    {
       
       // Counterpart of data_encrypt that uses the data_decrypt operation with the same "str"
       // parameter; failures also return "".
       String res="";
        
       String SOAP_ACTION = "http://soapns.example/data_decrypt";
       String METHOD_NAME = "data_decrypt";       
       
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("str",str);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
        }
    
       return res;
    }
   
    
    
   /**
    * Passes str to the send_sms operation and returns the text the service replies with, or "" if
    * the call throws.
    */
   public static String send_sms(String str)
    {
       
       String res="";
        
       String SOAP_ACTION = "http://soapns.example/send_sms";
       String METHOD_NAME = "send_sms";       
       
           StrictMode.ThreadPolicy policy = new StrictMode.ThreadPolicy.Builder().permitAll().build();           
           StrictMode.setThreadPolicy(policy);    
           
        //Step 1 - crate soap object
        SoapObject request = new SoapObject(NAMESPACE,METHOD_NAME);
            
        //Step 2 - add parameter(s)
        request.addProperty("str",str);
        
        //Step 3 - create envelope object
        SoapSerializationEnvelope env = new SoapSerializationEnvelope(SoapEnvelope.VER11);
        env.dotNet=true;        
        env.setOutputSoapObject(request);
        
        //Step 4 - create HttpTransportSE object
        HttpTransportSE trans = new HttpTransportSE(URL);
        
        //Step 5 - call web service
        
        try
        {
            trans.call(SOAP_ACTION,env);
            SoapPrimitive response = (SoapPrimitive)env.getResponse();     
            
            if(response==null)
            {
                res = "Null Response";
            }
            else
            {
                res = response.toString();
            }
        }
        catch(Exception ex)
        {
        }
    
       return res;
    }
}
