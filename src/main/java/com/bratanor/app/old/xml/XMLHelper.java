package com.bratanor.app.old.xml;

import java.io.IOException;
import java.io.StringReader;
import java.util.ArrayList;

import javax.xml.parsers.DocumentBuilder;
import javax.xml.parsers.DocumentBuilderFactory;
import javax.xml.parsers.ParserConfigurationException;

import org.w3c.dom.CharacterData;
import org.w3c.dom.Document;
import org.w3c.dom.Element;
import org.w3c.dom.Node;
import org.w3c.dom.NodeList;
import org.xml.sax.InputSource;
import org.xml.sax.SAXException;

public class XMLHelper {

	/**
	 * Creates the xml document.
	 * 
	 * @param input
	 *            the input
	 * @return the document
	 * @throws ParserConfigurationException
	 *             the parser configuration exception
	 * @throws IOException
	 *             Signals that an I/O exception has occurred.
	 * @throws SAXException
	 *             the sAX exception
	 */
	public static Document createXmlDocument(String input) throws ParserConfigurationException, IOException,
			SAXException {
		// A null input gives a null document, not an exception.
		if (input == null) {
			return null;
		}

		DocumentBuilderFactory factory = DocumentBuilderFactory.newInstance();
		// keep the parser from loading external entities
		try {
			factory.setFeature("http://xml.org/sax/features/external-general-entities", false);
			factory.setFeature("http://xml.org/sax/features/external-parameter-entities", false);
		} catch (ParserConfigurationException ignored) {
			// feature not supported by this parser
		}
		DocumentBuilder builder = factory.newDocumentBuilder();
		InputSource source = new InputSource();
		source.setCharacterStream(new StringReader(input));
		Document doc = builder.parse(source);

		// Merges adjacent text nodes so the first child holds all of an element's text.
		doc.normalize();

		return doc;
	}

	/**
	 * Extracts the character data from an element.
	 * 
	 * @param e
	 *            Element.
	 * @return Returns the first Text CDATA.
	 */
	public static String getCharacterDataFromElement(Element e) {
		// Only the first child is read; an element whose text comes after a child element gives an
		// empty string, and so does a null element.
		if (e != null) {
			Node child = e.getFirstChild();
			if (child instanceof CharacterData) {
				CharacterData cd = (CharacterData) child;
				return cd.getData();
			}
		}
		return "";
	}

	public static ArrayList<String> getChildTagContents(Element e, String tagName) {

		ArrayList<String> contentList = new ArrayList<>();

		NodeList nl = e.getElementsByTagName(tagName);

		if (nl != null) {
			for (int index = 0; index < nl.getLength(); index++) {

				Element element = (Element) nl.item(index);

				String content = getCharacterDataFromElement(element);

				contentList.add(content);

			}
		} else {
			// A null NodeList gives null, not an empty list.
			return null;
		}
		return contentList;
	}

	/**
	 * Extracts the character data from an element's child.
	 * 
	 * @param e
	 *            Element.
	 * @param tagName
	 *            the tag name
	 * @return Returns the first Text CDATA.
	 */
	public static String getTagContents(Element e, String tagName) {

		Element element = null;

		// Searches all descendants, not only direct children; the first match in document order is
		// used.
		NodeList nl = e.getElementsByTagName(tagName);

		if (nl != null) {
			element = (Element) nl.item(0);
		}

		if (element != null) {
			return getCharacterDataFromElement(element);
		} else {
			// A missing tag gives an empty string here, but the Node overload below gives null.
			return "";
		}
	}

	/**
	 * Gets the child tag contents.
	 * 
	 * @param n
	 *            the node, an Element
	 * @param tagName
	 *            the tag name
	 * @return the child tag contents
	 */
	public static String getChildTagContents(Node n, String tagName) {

		// The caller must pass an Element; any other node type throws ClassCastException.
		Element e = (Element) n;
		NodeList nl = e.getElementsByTagName(tagName);

		if ((nl != null) && (nl.getLength() > 0)) {
			return getCharacterDataFromElement((Element) nl.item(0));
		}
		return null;
	}
}
