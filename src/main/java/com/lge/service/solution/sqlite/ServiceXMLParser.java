/*
 * Fetches and parses the XML that lists available content versions. start() downloads the document
 * from XML_URL, and start(InputStream) reads it from a stream the caller supplies. Both walk each
 * version element's direct children into an UpdateVersion holding the version code, content URL,
 * release flag and table names. parseXML builds the DOM for both and is also used by
 * ServiceAppJSONManager for downloaded content. createXmlFile separately reads a fixed URL's
 * response into mXml as a single string.
 */
package com.lge.service.solution.sqlite;

import com.orhanobut.logger.Logger;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.StringReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;

import org.w3c.dom.Document;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.EntityResolver;
import org.xml.sax.InputSource;

public class ServiceXMLParser {
    private static final String TAG = "SalesXMLParser";
    public static final String XML_URL = "http://partner.example/gsa/retrieveGSAData";
    public static final String VERSION = "version";
    public static final String VERSIONCODE = "versionCode";
    public static final String URL = "contentUrl";
    public static final String RELEASE = "release";
    public static final String TABLE = "table";
    public static final String XML_TRUE = "TRUE";

    public String mXml; // XML text read by createXmlFile

    /**
     * The try-with-resources closes the stream before an HTTP connection is disconnected; parse
     * and network errors propagate to the caller.
     */
    public ArrayList<UpdateVersion> start() throws Exception {
        URL url = new URL(XML_URL);

        URLConnection connection = url.openConnection();
        Document doc;
        try (InputStream inStream = connection.getInputStream()) {
            doc = parseXML(inStream);
        } finally {
            if (connection instanceof HttpURLConnection) {
                ((HttpURLConnection) connection).disconnect();
            }
        }
        // getElementsByTagName finds version elements at any depth, in document order.
        NodeList nodes = doc.getElementsByTagName(VERSION);

        ArrayList<UpdateVersion> list = new ArrayList<>();

        Logger.d("XML FIle Read and Size : " + nodes.getLength());

        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);

            UpdateVersion version = new UpdateVersion();
            ArrayList<String> tables = new ArrayList<>();
            // Only direct children are examined; whitespace text nodes are named #text and fall
            // through every branch.
            Node child = node.getFirstChild();
            int table = 0;

            while (child != null) {
                if (child.getNodeName().equals(VERSIONCODE)) {
                    Logger.d("VERSIONCODE : " + child.getTextContent());
                    version.setVersionCode(child.getTextContent());
                } else if (child.getNodeName().equals(URL)) {
                    Logger.d("URL : " + child.getTextContent());
                    version.setUrl(child.getTextContent());
                } else if (child.getNodeName().equals(RELEASE)) {
                    Logger.d("RELEASE : " + child.getTextContent());
                    // Exact, case-sensitive match, so "true" or " TRUE " counts as not released.
                    version.setIsRelease(XML_TRUE.equals(child.getTextContent()));
                } else if (child.getNodeName().equals(TABLE)) {
                    Logger.d("TABLE : " + child.getTextContent());
                    // Table names keep document order; table++ always equals the current size, so
                    // each add appends.
                    tables.add(table++, child.getTextContent());
                }
                child = child.getNextSibling();
            }
            // A version with no table children gets an empty list.
            version.setDeleteTableList(tables);

            list.add(version);
        }

        return list;
    }

    /**
     * Same element walk as start(), but the stream is neither opened nor closed here.
     */
    public ArrayList<UpdateVersion> start(InputStream inStream) throws Exception {

        Document doc = parseXML(inStream);
        NodeList nodes = doc.getElementsByTagName(VERSION);

        ArrayList<UpdateVersion> list = new ArrayList<>();

        Logger.d("XML FIle Read and Size : " + nodes.getLength());

        for (int i = 0; i < nodes.getLength(); i++) {
            Node node = nodes.item(i);

            UpdateVersion version = new UpdateVersion();
            ArrayList<String> tables = new ArrayList<>();
            Node child = node.getFirstChild();
            int table = 0;

            while (child != null) {
                if (child.getNodeName().equals(VERSIONCODE)) {
                    Logger.d("VERSIONCODE : " + child.getTextContent());
                    version.setVersionCode(child.getTextContent());
                } else if (child.getNodeName().equals(URL)) {
                    Logger.d("URL : " + child.getTextContent());
                    version.setUrl(child.getTextContent());
                } else if (child.getNodeName().equals(RELEASE)) {
                    Logger.d("RELEASE : " + child.getTextContent());
                    version.setIsRelease(XML_TRUE.equals(child.getTextContent()));
                } else if (child.getNodeName().equals(TABLE)) {
                    Logger.d("TABLE : " + child.getTextContent());
                    tables.add(table++, child.getTextContent());
                }
                child = child.getNextSibling();
            }
            version.setDeleteTableList(tables);

            list.add(version);
        }

        return list;
    }

    /**
     * Exceptions are printed and rethrown, so a returned document has always been parsed.
     */
    public Document parseXML(InputStream parseStream) throws Exception {
        DocumentBuilderFactory factory;
        Document document = null;

        try {
            factory = DocumentBuilderFactory.newInstance();
            factory.setIgnoringElementContentWhitespace(true);
            // Entity references are not expanded, and external entities resolve to empty content.
            factory.setExpandEntityReferences(false);
            DocumentBuilder db = factory.newDocumentBuilder();
            db.setEntityResolver(new EntityResolver() {
                @Override
                public InputSource resolveEntity(String publicId, String systemId) {
                    return new InputSource(new StringReader(""));
                }
            });
            document = db.parse(parseStream);

        } catch (Exception e) {
            e.printStackTrace();
            throw e;
        }
        return document;
    }

    /**
     * Only an HTTP 200 response sets mXml, with lines joined without separators. Any exception
     * just prints its message and leaves mXml as it was.
     */
    private void createXmlFile(){
        StringBuilder builder = new StringBuilder();
        try {
            URL mConnectURL = new URL("http://aircon.example/gcac.common.FileAllDownload.dev?subMenu=t_certificate_lib_attfile&attachFileSeqNo=9000070");
            HttpURLConnection mURLConnection = (HttpURLConnection) mConnectURL.openConnection();

            if (mURLConnection != null) {
                // 10000 ms limit on connecting only; no read timeout is set.
                mURLConnection.setConnectTimeout(10000);
                mURLConnection.setUseCaches(false);

                if (mURLConnection.getResponseCode() == HttpURLConnection.HTTP_OK) {
                    Logger.d("XML FIle HttpURLConnection.HTTP_OK");
                    BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(mURLConnection.getInputStream()));

                    for (; ; ) {
                        String line = bufferedReader.readLine();
                        if (line == null) break;
                        builder.append(line);
                    }

                    bufferedReader.close();
                    mURLConnection.disconnect();
                    mXml = builder.toString();
                    Logger.d("mXml : " + mXml);
                }
            }
        } catch (Exception ex) {
            System.out.println(ex.getMessage());
        }
    }
}
