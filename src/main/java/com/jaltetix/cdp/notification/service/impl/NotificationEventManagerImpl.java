/*
 * Routes notification events to handler classes configured in XML, either by running the handlers
 * in the caller's thread or by posting the event to a JMS destination. Both public methods first
 * call init, which lazily fills two maps from the configured files: handler name to class, and
 * event name to an ordered list of handler names. Every key is prefixed with the module of the
 * file it came from. processEvent resolves the list and runs a new handler instance per name,
 * while sendEvent only checks that the event is mapped before sending it as an object message.
 */
package com.jaltetix.cdp.notification.service.impl;

import com.jaltetix.cdp.context.CdpContext;
import com.jaltetix.cdp.notification.event.NotificationEvent;
import com.jaltetix.cdp.notification.event.handler.NotificationEventHandler;
import com.jaltetix.cdp.notification.service.NotificationEventManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.jar.JarFile;

import javax.jms.Destination;
import javax.jms.JMSException;
import javax.jms.Message;
import javax.jms.Session;

import org.apache.log4j.Logger;
import org.dom4j.Document;
import org.dom4j.Element;
import org.dom4j.io.SAXReader;
import org.springframework.jms.core.JmsTemplate;
import org.springframework.jms.core.MessageCreator;

public class NotificationEventManagerImpl implements NotificationEventManager {

    private static final Logger logger = Logger.getLogger(NotificationEventManagerImpl.class);
    
    /**
     * Keys are module, dash, handler name; values are the Class loaded from the handler's type
     * attribute.
     */
    private Map eventHandlerMap = new HashMap();
    /**
     * Keys are module, dash, event name; values are the handler names listed for that event, in
     * document order.
     */
    private Map eventMappingMap = new HashMap();
    private JmsTemplate jmsTemplate;
    
    public void setJmsTemplate(JmsTemplate jmsTemplate) {
        this.jmsTemplate = jmsTemplate;
    }

    /**
     * When no template was injected, the context bean cdpNotificationJmsTemplate is fetched and
     * cached for later calls.
     */
    public JmsTemplate getJmsTemplate() {
        if(jmsTemplate == null) {
            jmsTemplate = (JmsTemplate)CdpContext.getBean("cdpNotificationJmsTemplate");
        }
        return jmsTemplate;
    }

    private synchronized void init() {
        // Loading runs only while the handler map is empty; once any file has registered a
        // handler, later calls return at once.
        if(!eventHandlerMap.isEmpty()) return;
    
        String configFileSetting = CdpContext.getProperties("cdp.notification.event-config.files");
        
        logger.debug("configFileSetting : " + configFileSetting);
        if(configFileSetting != null) {
            // The names are used exactly as split, so any spaces around the commas stay part of
            // each name.
            String configFileNames[] = configFileSetting.split(",");
            SAXReader reader = new SAXReader();
            for(String configFile : configFileNames) {
                try {
                    logger.debug("Loading event config file : " + configFile);
                    Document configDoc = null;
                    // A leading slash means a classpath resource; a name like
                    // a.jar:conf/events.xml opens a.jar in the lib directory beside the classpath
                    // root and reads the entry after the first colon.
                    if(configFile.startsWith("/")) {
                        configDoc = reader.read(getClass().getResourceAsStream(configFile));
                    } else if(configFile.indexOf(":") != -1) {
                        JarFile jarFile = new JarFile(getClass().getResource("/").getPath()+"../lib/"+configFile.substring(0, configFile.indexOf(":")));
                        configDoc = reader.read(jarFile.getInputStream(jarFile.getEntry(configFile.substring(configFile.indexOf(":")+1))));
                    }
                    // A name of neither form leaves configDoc null, so this throws and the catch
                    // below skips that file.
                    Element root = configDoc.getRootElement();
                    String module = root.attributeValue("module");
                        Element handlerElement = root.element("event-handler-mappings");
                        Iterator handlerElementItr = handlerElement.elementIterator("handler");
                        while(handlerElementItr.hasNext()) {
                            handlerElement = (Element)handlerElementItr.next();
                            // With module cdp and handler mail the key is cdp-mail; a later file
                            // with the same key replaces the earlier class.
                            eventHandlerMap.put(module+"-"+handlerElement.attributeValue("name"), Class.forName(handlerElement.attributeValue("type")));
                        }
                        Element eventElement = root.element("application-event-mappings");
                        Iterator eventElementItr = eventElement.elementIterator("event");
                        while(eventElementItr.hasNext()) {
                            eventElement = (Element)eventElementItr.next();
                            List mappingList = new ArrayList();
                            Iterator handlerMappingElements = eventElement.elementIterator("handler-mapping");
                            while(handlerMappingElements.hasNext()) {
                                Element mappingElement = (Element)handlerMappingElements.next(); 
                                mappingList.add(mappingElement.attributeValue("name"));
                            }
                            // Events use the same module prefix, so the handler names in each list
                            // are looked up within this file's module.
                            eventMappingMap.put(module+"-"+eventElement.attributeValue("name"), mappingList);
                        }
                } catch(Exception ex) {
                    // A failing file is printed and skipped, and any entries it added before
                    // failing stay in the maps.
                    ex.printStackTrace();
                }
            }
        }
    }

    public void processEvent(NotificationEvent event) throws Exception {
        init();
        // An event with no mapping yields null here and is ignored without error.
        List handlerMappingList = (List)eventMappingMap.get(event.getModule()+"-"+event.getName());
        logger.debug(event.getName()+ " : "+handlerMappingList);
        
        if(handlerMappingList != null) {
            Iterator itr = handlerMappingList.iterator();
            while(itr.hasNext()) {
                String handlerMapping = (String)itr.next();
                Class handlerClass = (Class)eventHandlerMap.get(event.getModule()+"-"+handlerMapping);
                // A new handler is built per event through its no-argument constructor; handlers
                // run in list order, and the first exception stops the rest and reaches the
                // caller.
                NotificationEventHandler eventHandler = (NotificationEventHandler)handlerClass.newInstance();
                eventHandler.process(event);
            }
        }
    }

    public void sendEvent(final NotificationEvent event) throws Exception {
        init();
        Destination destQueue = null;
        // The event's class name plus .jms.destination names a destination bean; without that
        // property, the template's default destination is used.
        String destName = CdpContext.getProperties(event.getClass().getName()+".jms.destination");
        if(destName != null) {
            destQueue = (Destination)CdpContext.getBean(destName);
        }
        if(destQueue == null) destQueue = getJmsTemplate().getDefaultDestination();
        logger.debug("send Event : "+event.getModule()+"-"+event.getName());
        // Unlike processEvent, an unmapped event is rejected here rather than silently dropped.
        if(eventMappingMap.get(event.getModule()+"-"+event.getName()) == null) {
            throw new RuntimeException("EVENT ("+event.getModule()+"-"+event.getName()+") NOT SUPPORT!");
        }
        getJmsTemplate().send(destQueue, new MessageCreator() {

            public Message createMessage(Session session) throws JMSException {
                // The event is sent as an object message, so it and everything it references must
                // be serializable.
                return session.createObjectMessage(event);
            }
            
        });
    }
}
