/*
 * Builds and holds the one SDK session. createInstance takes the three control keys out of the
 * builder's metadata, then the constructor wires these parts into a SessionController: the HTTP
 * client and telemetry, the metadata manager, the session client, compression and encryption, the
 * event store and the state machine. When collection is allowed, each monitor is initialized with
 * its own cache and scheduler. A StateChangeCallback wrapping a MonitorStarter is then added to
 * the state machine. The static instance is read through shared(). stop, start and destroy act on
 * the controller's state machine, and destroy clears the instance so a later build creates a new
 * one.
 */
package com.cyrarix.sdk;

import android.app.Application;
import android.content.Context;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.RestrictTo;

import com.cyrarix.sdk.core.message.EventPublisher;
import com.cyrarix.sdk.core.message.RequestClassRegistry;
import com.cyrarix.sdk.core.requestrouter.DefaultRequestRouter;
import com.cyrarix.sdk.core.util.CyrarixLogger;
import com.cyrarix.sdk.core.util.TaggedThreadFactory;
import com.cyrarix.sdk.core.util.app.AppDetailsProvider;
import com.cyrarix.sdk.core.util.device.AndroidDeviceInfo;
import com.cyrarix.sdk.encryption.CryptoManager;
import com.cyrarix.sdk.internal.SessionInfoProvider;
import com.cyrarix.sdk.internal.api.DeviceInfoProvider;
import com.cyrarix.sdk.internal.api.OkHttpClientAdapter;
import com.cyrarix.sdk.internal.api.SessionClient;
import com.cyrarix.sdk.internal.api.metadata.MetadataApi;
import com.cyrarix.sdk.internal.api.metadata.MetadataManager;
import com.cyrarix.sdk.internal.api.model.SessionInfo;
import com.cyrarix.sdk.internal.api.policy.ConnectionPolicy;
import com.cyrarix.sdk.internal.cache.Cache;
import com.cyrarix.sdk.internal.cache.CacheFactory;
import com.cyrarix.sdk.internal.cache.FileCacheFactory;
import com.cyrarix.sdk.internal.cache.MemoryCacheFactory;
import com.cyrarix.sdk.internal.environment.DefaultStoreEnvironmentChecker;
import com.cyrarix.sdk.internal.environment.StoreEnvironmentChecker;
import com.cyrarix.sdk.events.storage.EventsDbHelper;
import com.cyrarix.sdk.events.storage.EventsStore;
import com.cyrarix.sdk.internal.remote.http.EventUploader;
import com.cyrarix.sdk.internal.remote.http.HttpClientFactory;
import com.cyrarix.sdk.internal.scheduling.EventScheduler;
import com.cyrarix.sdk.internal.telemetry.SdkInfo;
import com.cyrarix.sdk.internal.telemetry.SdkInfoProvider;
import com.cyrarix.sdk.internal.telemetry.SdkTransport;
import com.cyrarix.sdk.internal.telemetry.Telemetry;
import com.cyrarix.sdk.internal.telemetry.TelemetryDefaults;
import com.cyrarix.sdk.internal.telemetry.info.SdkInfoRegistry;
import com.cyrarix.sdk.internal.wire.MessageResolver;
import com.cyrarix.sdk.internal.wire.WireDefaults;
import com.cyrarix.sdk.compression.AssetDictionaryProvider;
import com.cyrarix.sdk.compression.Codec;
import com.cyrarix.sdk.compression.Lz4Codec;
import com.cyrarix.sdk.compression.ZstdCodec;
import com.cyrarix.sdk.internal.wire.compression.CodecCompressor;
import com.cyrarix.sdk.internal.wire.compression.Compressor;
import com.cyrarix.sdk.internal.wire.compression.EncryptingCompressor;
import com.cyrarix.sdk.internal.wire.compression.MessageSerializer;
import com.cyrarix.sdk.connection.ExponentialBackoff;
import com.cyrarix.sdk.connection.socket.WebSocketClient;
import com.cyrarix.sdk.connection.socket.connectivity.ConnectivityMonitor;
import com.cyrarix.sdk.monitors.commands.CommandsRegistry;
import com.cyrarix.sdk.monitors.http.HttpSettings;
import com.cyrarix.sdk.monitors.lifecicle.ActivityLifecycleForwarder;
import com.fasterxml.jackson.databind.DeserializationFeature;
import com.fasterxml.jackson.databind.ObjectMapper;

import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.CertificatePinner;

import org.msgpack.core.Preconditions;

import session.state.CryptoManagerFactoryLoader;
import session.state.MonitorStarter;
import session.state.SessionController;
import session.state.SessionStateMachine;
import session.state.core.StateChangeCallback;

/**
 * CyraRix SDK
 */
public final class CyraRix {
  public static final String METADATA_KEY_DEVICE_NAME = "userSpecifiedDeviceName";

  /**
   * Assigned only near the end of the constructor. The anonymous SessionInfoProvider and
   * SdkInfoProvider read this field when they are called, not when they are created, so neither
   * may be invoked before that assignment has run.
   */
  public final SessionController sdkCore;
  /**
   * When true, collection is blocked whenever storeEnvironmentChecker reports a store environment;
   * isCollectionAllowed combines the two.
   */
  public final boolean storeEnvironmentHandlingEnabled;
  public final CommandsRegistry commandsRegistry;
  public final StoreEnvironmentChecker storeEnvironmentChecker;
  public final MetadataManager metadataManager;
  private final Application application;
  private final ActivityLifecycleForwarder lifecycleForwarder;
  private final ExecutorService metadataExecutor;

  /**
   * Passed to the SessionController. Each call returns whatever sessionUrlListener holds at that
   * moment, so setSessionUrlListener takes effect without rebuilding the controller.
   */
  public SessionController.SessionDelegate defaultListener = new SessionController.SessionDelegate() {
    @Override
    public SessionUrlListener getSessionUrlListener() {
      return sessionUrlListener;
    }
  };
  public SessionUrlListener sessionUrlListener;

  public CyraRix(
          @NonNull List<Monitor> monitors,
          @NonNull Application application,
          @NonNull String host,
          @NonNull String key,
          @Nullable String encryptionKey,
          boolean collectInBackground,
          boolean isStoreEnvironmentHandlingEnabled,
          boolean isSSLPinningEnabled,
          @NonNull Map<String, String> metadata,
          CommandsRegistry commandRegistry) {
    AppDetailsProvider docsAppInfoProvider = null;
    SdkInfoRegistry sdkInfoRegistry = null;
    OkHttpClientAdapter apiClient = null;

    // The pinner built here is used by the clients below when SSL pinning is enabled.
    CertificatePinner builtPinner = new CertificatePinner.Builder()
            .add("*.cyrarix.com", "sha256/6FoubLeca3dKK5ucZOHtoV4XUB3KTbFJHlVE5R7s8oQ=")
            .add("*.cyrarix.com", "sha256/8Rw90Ej3Ttt8RRkrg+WYDS9n7IS03bk5bjP/UXPtaY8=")
            .add("*.cyrarix.com", "sha256/Ko8tivDrEjiY90yGasP6ZpBU4jwXvHqVvQI0GS3GNdA=")
            .build();
    // createInstance treats a missing flag as enabled. The built pinner is therefore used unless
    // the CYRARIX_SSL_PINING_ENABLED metadata value parses as false, for example "false" or "no".
    CertificatePinner pinner = isSSLPinningEnabled ? builtPinner : CertificatePinner.DEFAULT;

    this.commandsRegistry = commandRegistry;
    // Monitors add their debug commands before anything else is built. commands() returns the
    // field assigned on the line above, so that assignment must come first.
    for (Monitor monitor : monitors) {
      monitor.installDebugCommands(commands());
    }

    Preconditions.checkNotNull(monitors, "monitors can't be null");
    Preconditions.checkArgument(!monitors.isEmpty(), "monitors can't be empty");
    Preconditions.checkNotNull(application, "application can't be null");

    // Enabled only when an encryption key was supplied. A null key leaves it disabled.
    HttpSettings.setEnabled(encryptionKey != null);

    docsAppInfoProvider = new AppDetailsProvider(application);
    AndroidDeviceInfo appInfoProvider = new AndroidDeviceInfo(application);
    sdkInfoRegistry = new SdkInfoRegistry(application, docsAppInfoProvider);
    // The client gets the built pinner when isSSLPinningEnabled is set, and
    // CertificatePinner.DEFAULT otherwise.
    apiClient = new OkHttpClientAdapter(pinner, host);
    // Unknown JSON properties are ignored, but a creator property missing from the JSON makes
    // deserialization fail.
    ObjectMapper objectMapper = new ObjectMapper()
            .configure(DeserializationFeature.FAIL_ON_UNKNOWN_PROPERTIES, false)
            .configure(DeserializationFeature.FAIL_ON_MISSING_CREATOR_PROPERTIES, true);
    SdkTransport sdkTransport = new SdkTransport(apiClient, sdkInfoRegistry, objectMapper);
    Telemetry.install(sdkTransport, new TelemetryDefaults());
    this.application = application;
    lifecycleForwarder = new ActivityLifecycleForwarder();
    // Paired with the unregister call in destroy, which uses the same forwarder instance.
    application.registerActivityLifecycleCallbacks(lifecycleForwarder);

    RequestClassRegistry requestClassRegistry = new RequestClassRegistry();

    ConnectivityMonitor deviceEventProvider = new ConnectivityMonitor(application);

    // A single thread runs metadata work in the order it was submitted. Threads are tagged with
    // the MetadataManager class hash code, and destroy shuts this executor down.
    metadataExecutor = Executors.newSingleThreadExecutor(new TaggedThreadFactory(Executors.defaultThreadFactory(), MetadataManager.class.hashCode()));
    metadataManager = new MetadataManager(
            metadata,
            metadataExecutor,
            new MetadataApi(apiClient, objectMapper),
            new SessionInfoProvider() {
              @Nullable
              @Override
              public SessionInfo get() {
                // Reads the current session from the state machine at call time. It returns null
                // whenever the state holds no session, which the Nullable contract allows.
                return sdkCore.stateMachine.state.session;
              }
            });

    // Receives the possibly null key. cryptoManager.isEnabled() then decides whether
    // EncryptionKeyProvider supplies any bytes to the session client.
    CryptoManager cryptoManager = new CryptoManagerFactoryLoader().createCryptoManager(encryptionKey);
    SessionClient sessionClient = new SessionClient(
            apiClient,
            new DeviceInfoProvider(application, appInfoProvider, docsAppInfoProvider),
            new ConnectionPolicy(ConnectionPolicy.defaults()),
            metadataManager,
            new EncryptionKeyProvider(cryptoManager.isEnabled(), cryptoManager),
            monitors,
            objectMapper,
            key);

    AssetDictionaryProvider dictionaryProvider = new AssetDictionaryProvider(application);
    MessageResolver resolver = new MessageResolver();

    // Event uploads use the same pinner as the API client, so pinning is on for both or off for
    // both.
    WebSocketClient eventSender = new WebSocketClient(new EventUploader(resolver, new HttpClientFactory(pinner)));
    EventsDbHelper dbHelper = new EventsDbHelper(application);
    EventsStore store = new EventsStore(dbHelper);

    this.storeEnvironmentHandlingEnabled = isStoreEnvironmentHandlingEnabled;
    storeEnvironmentChecker = new DefaultStoreEnvironmentChecker(application);
    SessionStateMachine sessionStateMachine = new SessionStateMachine(new ExponentialBackoff());
    // Like HttpSettings and the compressor below, this choice depends only on whether
    // encryptionKey is null. Without a key, monitor caches are file-backed; with a key, they are
    // held in memory.
    CacheFactory cacheFactory = encryptionKey == null ? new FileCacheFactory(application) : new MemoryCacheFactory();
    DefaultRequestRouter requestRouter = new DefaultRequestRouter(requestClassRegistry, cryptoManager);

    Lz4Codec lz4Codec = new Lz4Codec();
    Codec codec = new ZstdCodec(dictionaryProvider);
    // The list holds the lz4 codec followed by the zstd codec. The lz4 codec is also passed to
    // CodecCompressor on its own, apart from the list.
    List<Codec> codecs = Arrays.asList(lz4Codec, codec);
    CodecCompressor codecCompressor = new CodecCompressor(new MessageSerializer(requestClassRegistry), lz4Codec, codecs);
    // With a key, codecCompressor's output is passed through EncryptingCompressor using
    // cryptoManager. Without one, the plain compressor is used.
    Compressor compressorSdkApiClient = encryptionKey != null
            ? new EncryptingCompressor(codecCompressor, cryptoManager)
            : codecCompressor;

    sdkCore = new SessionController(collectInBackground, sessionClient, eventSender, deviceEventProvider, store, requestRouter, cacheFactory, sessionStateMachine, sdkTransport, compressorSdkApiClient, new WireDefaults(), defaultListener);
    // Builds a new SdkInfo on every call from the live status and details, so telemetry reports
    // the current state rather than a snapshot taken at construction.
    sdkInfoRegistry.setProvider(new SdkInfoProvider() {
      @Override
      public SdkInfo provide() {
        SessionStateMachine stateMachine = sdkCore.stateMachine;
        return new SdkInfo("1.3.5",
                host,
                key,
                stateMachine.state.status,
                stateMachine.getDetails());
      }
    });
    // If store handling is on and a store environment is detected, no monitor is initialized and
    // no callback is added. The controller still exists, so isStarted and stop keep working.
    if (isCollectionAllowed()) {
      SessionController controller = sdkCore;
      EventPublisher eventPublisher = new EventPublisher(controller.eventSink);
      for (Monitor monitor : monitors) {
        // Each monitor gets a cache keyed by its getId() and its own scheduler, while all of them
        // share one publisher. A Throwable from one monitor is logged and that monitor is skipped,
        // so the rest still initialize.
        try {
          Cache cache = controller.cacheFactory.forMonitor(monitor.getId());
          EventScheduler scheduler = new EventScheduler(eventPublisher);
          monitor.initialize(application, controller.requestRouter, eventPublisher, scheduler, cache);
        } catch (Throwable e) {
          CyrarixLogger.e(e);
        }
      }
      // Started only when background collection is off, that is when
      // Builder.collectDataInBackground(false) was called. The builder defaults to true.
      if (!controller.collectInBackground) {
        controller.backgroundController.start();
      }
      SessionStateMachine stateMachine = controller.stateMachine;
      MonitorStarter monitorStarter = new MonitorStarter(controller, monitors);
      // Monitors are not started here. They are started through this callback as the state machine
      // changes status.
      stateMachine.addCallback(new StateChangeCallback(stateMachine, monitorStarter));
    }
  }

  public final boolean isCollectionAllowed() {
    // Handling off gives true. Handling on in a store environment gives false. Handling on outside
    // a store environment gives true.
    return !storeEnvironmentHandlingEnabled || !storeEnvironmentChecker.isStoreEnvironment();
  }

  /**
   * Volatile, so the unlocked first check in createInstance sees either null or a fully
   * constructed object.
   */
  public static volatile CyraRix instance;
  public static final Object instanceLock = new Object();

  /**
   * This uses double-checked locking on the volatile instance. The metadata map loses the three
   * CYRARIX_* keys before it is used as session metadata. A later call returns the existing
   * instance and ignores its config.
   */
  public static CyraRix createInstance(Builder.Config config) {
    if (instance == null) {
      synchronized (instanceLock) {
        if (instance == null) {
          // remove both reads the key and deletes it, so the control keys never reach the session
          // metadata. A missing host falls back to the fixed default URL.
          String host = config.metadata.remove("CYRARIX_API_HOST");
          if (host == null) {
            host = "https://api.cyrarix.com";
          }
          String shouldCheckEnvironment = config.metadata.remove("CYRARIX_CHECK_STORE_ENVIRONMENT");
          // Missing means enabled. Boolean.parseBoolean gives true only for "true" in any letter
          // case, so "false", "0" or "yes" all disable it.
          boolean isStoreHandlingEnabled = shouldCheckEnvironment == null || Boolean.parseBoolean(shouldCheckEnvironment);
          String sslPinningFlag = config.metadata.remove("CYRARIX_SSL_PINING_ENABLED");
          boolean isSSLPinningEnabled = sslPinningFlag == null || Boolean.parseBoolean(sslPinningFlag);
          // The application context is cast to Application, so the builder's context must return
          // one from getApplicationContext.
          final CyraRix cyrarix = new CyraRix(config.monitors,
                  (Application) config.context.getApplicationContext(),
                  host,
                  config.key,
                  config.encryptionKey,
                  config.collectInBackground,
                  isStoreHandlingEnabled,
                  isSSLPinningEnabled,
                  config.metadata,
                  config.commandsRegistry);
          instance = cyrarix;
        }
      }
    } else {
      CyrarixLogger.d("CyraRix is already initialized");
    }
    return instance;
  }

  /**
   * Check if SDK was started
   *
   * @return true - if was started, false if was not started
   */
  public boolean isStarted() {
    // Every status other than DISABLED counts as started, including INITIAL, START_FAILED and
    // SOCKET_DISCONNECTED.
    return !(sdkCore.stateMachine.state.status == SdkStatus.DISABLED);
  }

  /**
   * Stops the SDK and moves it to the disabled state.
   */
  public void stop() {
    // Marks the stop as requested by the caller. start clears it again only when collection is
    // allowed.
    sdkCore.stoppedManually = true;
    sdkCore.stateMachine.setState(SdkStatus.DISABLED);
  }

  /**
   * Starts the SDK again if it was stopped by calling {@link CyraRix#stop()}
   */
  public void start() {
    // When collection is not allowed this does nothing, and stoppedManually stays set from any
    // earlier stop.
    if (isCollectionAllowed()) {
      sdkCore.stoppedManually = false;
      sdkCore.start();
    }
  }

  public void destroy() {
    // The lifecycle callback is unregistered and the metadata executor shut down. Telemetry stays
    // installed, and the next createInstance builds a fresh SDK.
    stop();
    application.unregisterActivityLifecycleCallbacks(lifecycleForwarder);
    metadataExecutor.shutdown();
    // Cleared without taking instanceLock. shared() returns null afterwards, and the next
    // createInstance builds anew.
    instance = null;
  }

  /**
   * Add metadata key-value pair to current session
   */
  public void setMetadataValue(@NonNull String key, @NonNull String value) {
    metadataManager.put(key, value);
  }

  /**
   * Remove metadata value by key for current session
   *
   * @param key metadata name
   */
  public void removeMetadataValue(@NonNull String key) {
    metadataManager.remove(key);
  }

  /**
   * Set the listener for the share url of the current session.
   *
   * @param listener listener to store, or null to clear it
   */
  public void setSessionUrlListener(@Nullable SessionUrlListener listener) {
    // Read through defaultListener each time the controller asks for it, so the SDK does not need
    // to be rebuilt.
    sessionUrlListener = listener;
  }

  /**
   * Start creation of new Builder for new CyraRix session instance
   *
   * @param context context to be used for access to resources
   * @return Builder
   * @deprecated use {@link CyraRix#build(Application)} instead.
   */
  @Deprecated
  public static Builder build(@NonNull Context context) {
    // The context is stored as is. createInstance later casts its getApplicationContext() to
    // Application.
    return new Builder(context, new Builder.Creator() {
      @Override
      public CyraRix create(Builder.Config config) {
        return createInstance(config);
      }
    });
  }

  /**
   * Start creation of new Builder for new CyraRix session instance
   *
   * @param application {@link Application} object to be used for access to resources
   * @return Builder
   */
  public static Builder build(@NonNull Application application) {
    return new Builder(application, new Builder.Creator() {
      @Override
      public CyraRix create(Builder.Config config) {
        return createInstance(config);
      }
    });
  }

  /**
   * Get instance of {@link CyraRix} SDK core if it was previously {@link CyraRix#build} or null otherwise
   */
  @Nullable
  public static CyraRix shared() {
    return instance;
  }

  @RestrictTo(RestrictTo.Scope.LIBRARY)
  public CommandsRegistry commands() {
    return commandsRegistry;
  }

  /**
   * Supplies the session client with bytes from the crypto manager. loadDictionary returns the
   * encrypted public key only when the flag given at construction is true, and null otherwise.
   */
  public static final class EncryptionKeyProvider implements SessionClient.BytesSupplier {

    public final boolean enabled;
    public final CryptoManager cryptoManager;

    public EncryptionKeyProvider(boolean enabled, CryptoManager cryptoManager) {
      this.enabled = enabled;
      this.cryptoManager = cryptoManager;
    }

    @Nullable
    @Override
    public byte[] loadDictionary() {
      if (enabled) {
        return cryptoManager.provideEncryptedSDKCPublicKey();
      }
      return null;
    }
  }
}
