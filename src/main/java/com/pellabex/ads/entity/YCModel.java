/*
 * Holds the protobuf schema for fourteen message types. For each type it keeps a message
 * descriptor and a reflection field accessor table. The static initializer hands the embedded
 * serialized descriptor to the protobuf runtime. The runtime parses it into a FileDescriptor and
 * then calls back the assigner. The assigner stores that root and fills every per-type static
 * field by looking up top-level message types by index. These package-private fields are shared
 * state written only inside that callback, so they hold null until class initialization has run.
 */
package com.pellabex.ads.entity;

// source: YCModel.proto

public final class YCModel {
  /**
   * The private constructor blocks instantiation, since the class only carries static state and
   * static accessors.
   */
  private YCModel() {}
  /**
   * The body is empty, so calling this leaves the given registry unchanged: the schema declares
   * nothing that needs registering here.
   */
  public static void registerAllExtensions(
      com.google.protobuf.ExtensionRegistry registry) {
  }
  /**
   * Reading this from outside the class triggers class initialization first, so outside callers
   * get the root built by the static block rather than null.
   */
  public static com.google.protobuf.Descriptors.FileDescriptor
      getDescriptor() {
    return descriptor;
  }
  /**
   * Set only by the assigner callback below, not by a direct assignment in the initializer. It
   * stays null until the runtime has parsed the descriptor bytes and invoked that callback.
   */
  static com.google.protobuf.Descriptors.FileDescriptor
      descriptor;
  static {
    // The runtime joins these elements in order and treats each char as one raw byte value.
    // Element order and every escape sequence must therefore stay exactly as written. Changing a
    // single byte alters or breaks the parsed schema, and the index lookups and name lists below
    // then no longer line up with it.
    java.lang.String[] descriptorData = {
      "\n\rYCModel.proto\022\027com.pellabex.ads.entity\"" +
      "?\n\007Version\022\020\n\005major\030\001 \001(\r:\0010\022\020\n\005minor\030\002" +
      " \001(\r:\0010\022\020\n\005micro\030\003 \001(\r:\0010\"g\n\003App\0225\n\013" +
      "app_version\030\001 \002(\0132 .com.pellabex.ads.enti" +
      "ty.Version\022\017\n\007app_key\030\002 \002(\t\022\030\n\020app_packa" +
      "ge_name\030\003 \002(\t\"w\n\004UdId\022\016\n\004idfa\030\001 \001(\t:\000\022\016",
      "\n\004imei\030\002 \001(\t:\000\022\r\n\003mac\030\003 \001(\t:\000" +
      "\022\022\n\010imei_md5\030\004 \001(\t:\000\022\024\n\nandroid_id" +
      "\030\005 \001(\t:\000\022\026\n\016advertising_id\030\006 \001(\t\"+\n\004Si" +
      "ze\022\020\n\005width\030\001 \001(\r:\0010\022\021\n\006height\030\002 \001(\r:" +
      "\0010\"-\n\006YcSize\022\020\n\005width\030\001 \001(\r:\0010\022\021\n\006hei" +
      "ght\030\002 \001(\r:\0010\"\272\003\n\006Device\022?\n\013device_type" +
      "\030\001 \001(\0162*.com.pellabex.ads.entity.Device.D" +
      "eviceType\0227\n\007os_type\030\002 \001(\0162&.com.pell" +
      "abex.ads.entity.Device.OsType\0224\n\nos_version",
      "\030\003 \001(\0132 .com.pellabex.ads.entity.Version\022" +
      "\020\n\006vendor\030\004 \001(\f:\000\022\017\n\005model\030\005 \001(\f:\000\022" +
      "+\n\004udid\030\006 \001(\0132\035.com.pellabex.ads.entity.U" +
      "dId\0222\n\013screen_size\030\007 \001(\0132\035.com.pellabex.a" +
      "ds.entity.Size\0227\n\016yc_screen_size\030\010 \001(\0132\037" +
      ".com.pellabex.ads.entity.YcSize\"#\n\nDeviceT" +
      "ype\022\t\n\005PHONE\020\001\022\n\n\006TABLET\020\002\"\036\n\006OsType\022\013\n\007" +
      "ANDROID\020\001\022\007\n\003IOS\020\002\"M\n\006WiFiAp\022\016\n\006ap_mac\030\001" +
      " \001(\t\022\014\n\004rssi\030\002 \001(\005\022\017\n\007ap_name\030\003 \001(\f\022\024\n\014is",
      "_connected\030\004 \001(\010\"\351\003\n\007Network\022H\n\017connecti" +
      "on_type\030\002 \001(\0162/.com.pellabex.ads.entity.Ne" +
      "twork.ConnectionType\022D\n\roperator_type\030\003 " +
      "\001(\0162-.com.pellabex.ads.entity.Network.Oper" +
      "atorType\022\023\n\013cellular_id\030\004 \001(\t\0221\n\010wifi_ap" +
      "s\030\005 \003(\0132\037.com.pellabex.ads.entity.WiFiAp\"\224" +
      "\001\n\016ConnectionType\022\025\n\021CONNCTION_UNKNOWN\020\000" +
      "\022\020\n\014CELL_UNKNOWN\020\001\022\013\n\007CELL_2G\020\002\022\013\n\007CELL_3" +
      "G\020\003\022\013\n\007CELL_4G\020\004\022\013\n\007CELL_5G\020\005\022\010\n\004WIFI\020d\022" +
      "\014\n\010ETHERNET\020e\022\r\n\010NEW_TYPE\020\347\007\"o\n\014OperatorT",
      "ype\022\024\n\020UNKNOWN_OPERATOR\020\000\022\020\n\014CHINA_MOBILE" +
      "\020\001\022\021\n\rCHINA_TELECOM\020\002\022\020\n\014CHINA_UNICOM\020\003\022" +
      "\022\n\016OTHER_OPERATOR\020c\"\265\001\n\003Gps\022D\n\017coordinat" +
      "e_type\030\001 \001(\0162+.com.pellabex.ads.entity.Gps" +
      ".CoordinateType\022\021\n\tlongitude\030\002 \001(\001\022\020\n\bla" +
      "titude\030\003 \001(\001\022\021\n\ttimestamp\030\004 \001(\r\"0\n\016Coord" +
      "inateType\022\t\n\005WGS84\020\001\022\t\n\005GCJ02\020\002\022\010\n\004BD09\020\003" +
      "\"\233\003\n\017UserDemographic\022H\n\006gender\030\001 \001(\0162/.c" +
      "om.pellabex.ads.entity.UserDemographic.Gend" +
      "er:\007UNKNOWN\022\022\n\007age_low\030\002 \001(\005:\0010\022\025\n\010age_h",
      "igh\030\003 \001(\005:\003999\022R\n\teducation\030\004 \001(\01622.com.p" +
      "ellabex.ads.entity.UserDemographic.Educatio" +
      "n:\013EDU_UNKNOWN\"+\n\006Gender\022\013\n\007UNKNOWN\020\000\022\010\n" +
      "\004MALE\020\001\022\n\n\006FEMALE\020\002\"\221\001\n\tEducation\022\017\n\013EDU_" +
      "UNKNOWN\020\000\022\016\n\nEDU_DOCTOR\020\001\022\016\n\nEDU_MASTER\020" +
      "\002\022\017\n\013EDU_COLLEGE\020\003\022\023\n\017EDU_HIGH_SCHOOL\020\004\022\025" +
      "\n\021EDU_MIDDLE_SCHOOL\020\005\022\026\n\022EDU_PRIMARY_SCHO" +
      "OL\020\006\"\311\003\n\rMobadsRequest\022\022\n\nadspacekey\030\002 \001" +
      "(\t\0225\n\013sdk_version\030\003 \001(\0132 .com.pellabex.ad" +
      "s.entity.Version\022)\n\003app\030\004 \002(\0132\034.com.pe",
      "llabex.ads.entity.App\022/\n\006device\030\005 \001(\0132\037.com" +
      ".pellabex.ads.entity.Device\0221\n\007network\030\006 " +
      "\001(\0132 .com.pellabex.ads.entity.Network\022)\n\003g" +
      "ps\030\007 \001(\0132\034.com.pellabex.ads.entity.Gps\022\021\n" +
      "\tclient_ip\030\010 \001(\t\022\017\n\007db_name\030\t \002(\t\022\031\n\021no_a" +
      "d_default_ids\030\n \003(\r\022\026\n\016no_default_ads\030\013 " +
      "\001(\005\022\030\n\020feeds_sdk_render\030\014 \001(\005\022B\n\020user_dem" +
      "ographic\030\r \001(\0132(.com.pellabex.ads.entity.U" +
      "serDemographic\"\345\001\n\010Creative\022\022\n\nsource_ur",
      "l\030\001 \001(\t\022\023\n\013source_urls\030\002 \003(\t\022\021\n\tclick_url" +
      "\030\003 \001(\t\022\027\n\017click_track_url\030\004 \003(\t\022\026\n\016impres" +
      "sion_url\030\005 \003(\t\022\022\n\nclick_type\030\006 \001(\005\022\r\n\005wid" +
      "th\030\007 \001(\r\022\016\n\006height\030\010 \001(\r\022\r\n\005title\030\t \001(\t\022" +
      "\017\n\007ad_text\030\n \001(\t\022\031\n\021download_complete\030\017 \003" +
      "(\t\"\202\001\n\002Ad\022\023\n\013ad_spacekey\030\001 \001(\t\022\024\n\fhtml_s" +
      "nippet\030\002 \001(\014\0228\n\rcreative_info\030\003 \001(\0132!.co" +
      "m.pellabex.ads.entity.Creative\022\027\n\017adverti" +
      "ser_logo\030\005 \001(\t\"\211\002\n\016MobadsResponse\022\022\n\nerro",
      "r_code\030\002 \001(\004\022(\n\003ads\030\003 \003(\0132\033.com.pellabex.a" +
      "ds.entity.Ad\022\027\n\017expiration_time\030\004 \001(\003\022\027\n" +
      "\017impression_time\030\005 \001(\r\022\r\n\005width\030\006 \001(\r\022\016\n" +
      "\006height\030\007 \001(\r\022\016\n\006adtype\030\010 \001(\r\022\024\n\ffeeds_a" +
      "dtype\030\n \001(\r\022\027\n\017default_code_id\030\014 \001(\r\022\024\n\f" +
      "default_code\030\r \001(\t\022\023\n\013is_third_ad\030\017 \001(\r"
    };
    // The runtime calls this callback once, after it has built the FileDescriptor from the bytes
    // above. All static descriptor and accessor fields of this class are published from inside it.
    com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner assigner =
      new com.google.protobuf.Descriptors.FileDescriptor.InternalDescriptorAssigner() {
        public com.google.protobuf.ExtensionRegistry assignDescriptors(
            com.google.protobuf.Descriptors.FileDescriptor root) {
          // This assignment must come first because every following lookup goes through
          // getDescriptor(), which reads this field. If it were moved later, the first
          // getMessageTypes() call would hit a null descriptor and throw NullPointerException
          // during class initialization.
          descriptor = root;
          // The index is the position of the message among the top-level message types, in
          // declaration order. getMessageTypes() lists only top-level messages, so a type nested
          // inside another message takes no index here. Index 0 must be the type whose table
          // follows.
          internal_static_com_pellabex_ads_entity_Version_descriptor =
            getDescriptor().getMessageTypes().get(0);
          // The table pairs the descriptor with one camel-case name per field, in field order.
          // Reflection uses these names to find accessors: for example "Major" leads to methods
          // such as getMajor and hasMajor. The name count and spelling must agree with the
          // schema's fields.
          internal_static_com_pellabex_ads_entity_Version_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_Version_descriptor,
              new java.lang.String[] { "Major", "Minor", "Micro", });
          // Index 1. The three names follow the same field-order rule, so AppVersion maps to the
          // first field of this type.
          internal_static_com_pellabex_ads_entity_App_descriptor =
            getDescriptor().getMessageTypes().get(1);
          internal_static_com_pellabex_ads_entity_App_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_App_descriptor,
              new java.lang.String[] { "AppVersion", "AppKey", "AppPackageName", });
          // Index 2 with six names. Removing or reordering a field in the schema means this list
          // has to change in step with it.
          internal_static_com_pellabex_ads_entity_UdId_descriptor =
            getDescriptor().getMessageTypes().get(2);
          internal_static_com_pellabex_ads_entity_UdId_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_UdId_descriptor,
              new java.lang.String[] { "Idfa", "Imei", "Mac", "ImeiMd5", "AndroidId", "AdvertisingId", });
          // Index 3. Its name list matches the YcSize one exactly, but the two are separate types.
          // Each has its own descriptor and its own table, so they must not be merged or swapped.
          internal_static_com_pellabex_ads_entity_Size_descriptor =
            getDescriptor().getMessageTypes().get(3);
          internal_static_com_pellabex_ads_entity_Size_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_Size_descriptor,
              new java.lang.String[] { "Width", "Height", });
          // Index 4. The two names are the same as for index 3, but they resolve against this
          // type's own descriptor.
          internal_static_com_pellabex_ads_entity_YcSize_descriptor =
            getDescriptor().getMessageTypes().get(4);
          internal_static_com_pellabex_ads_entity_YcSize_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_YcSize_descriptor,
              new java.lang.String[] { "Width", "Height", });
          // Index 5 with eight names, the largest list among the device-related types.
          internal_static_com_pellabex_ads_entity_Device_descriptor =
            getDescriptor().getMessageTypes().get(5);
          internal_static_com_pellabex_ads_entity_Device_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_Device_descriptor,
              new java.lang.String[] { "DeviceType", "OsType", "OsVersion", "Vendor", "Model", "Udid", "ScreenSize", "YcScreenSize", });
          // Index 6, four field names.
          internal_static_com_pellabex_ads_entity_WiFiAp_descriptor =
            getDescriptor().getMessageTypes().get(6);
          internal_static_com_pellabex_ads_entity_WiFiAp_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_WiFiAp_descriptor,
              new java.lang.String[] { "ApMac", "Rssi", "ApName", "IsConnected", });
          // Index 7. The name WifiAps here resolves against this type's descriptor alone,
          // independent of the WiFiAp table just built.
          internal_static_com_pellabex_ads_entity_Network_descriptor =
            getDescriptor().getMessageTypes().get(7);
          internal_static_com_pellabex_ads_entity_Network_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_Network_descriptor,
              new java.lang.String[] { "ConnectionType", "OperatorType", "CellularId", "WifiAps", });
          // Index 8, four field names, following the same order rule as the others.
          internal_static_com_pellabex_ads_entity_Gps_descriptor =
            getDescriptor().getMessageTypes().get(8);
          internal_static_com_pellabex_ads_entity_Gps_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_Gps_descriptor,
              new java.lang.String[] { "CoordinateType", "Longitude", "Latitude", "Timestamp", });
          // Index 9. Gender and Education each take one slot here like any other field.
          internal_static_com_pellabex_ads_entity_UserDemographic_descriptor =
            getDescriptor().getMessageTypes().get(9);
          internal_static_com_pellabex_ads_entity_UserDemographic_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_UserDemographic_descriptor,
              new java.lang.String[] { "Gender", "AgeLow", "AgeHigh", "Education", });
          // Index 10 holds twelve names, the longest list in this class. Each entry must line up
          // with the field at the same position, so inserting a field in the middle of the schema
          // shifts every later name.
          internal_static_com_pellabex_ads_entity_MobadsRequest_descriptor =
            getDescriptor().getMessageTypes().get(10);
          internal_static_com_pellabex_ads_entity_MobadsRequest_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_MobadsRequest_descriptor,
              new java.lang.String[] { "Adspacekey", "SdkVersion", "App", "Device", "Network", "Gps", "ClientIp", "DbName", "NoAdDefaultIds", "NoDefaultAds", "FeedsSdkRender", "UserDemographic", });
          // Index 11 with eleven names.
          internal_static_com_pellabex_ads_entity_Creative_descriptor =
            getDescriptor().getMessageTypes().get(11);
          internal_static_com_pellabex_ads_entity_Creative_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_Creative_descriptor,
              new java.lang.String[] { "SourceUrl", "SourceUrls", "ClickUrl", "ClickTrackUrl", "ImpressionUrl", "ClickType", "Width", "Height", "Title", "AdText", "DownloadComplete", });
          // Index 12. CreativeInfo is one of its four entries.
          internal_static_com_pellabex_ads_entity_Ad_descriptor =
            getDescriptor().getMessageTypes().get(12);
          internal_static_com_pellabex_ads_entity_Ad_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_Ad_descriptor,
              new java.lang.String[] { "AdSpacekey", "HtmlSnippet", "CreativeInfo", "AdvertiserLogo", });
          // Index 13 is the last top-level message. Adding a type to the schema needs another
          // index lookup here plus a matching descriptor field and accessor-table field at the
          // bottom of the class.
          internal_static_com_pellabex_ads_entity_MobadsResponse_descriptor =
            getDescriptor().getMessageTypes().get(13);
          internal_static_com_pellabex_ads_entity_MobadsResponse_fieldAccessorTable = new
            com.google.protobuf.GeneratedMessage.FieldAccessorTable(
              internal_static_com_pellabex_ads_entity_MobadsResponse_descriptor,
              new java.lang.String[] { "ErrorCode", "Ads", "ExpirationTime", "ImpressionTime", "Width", "Height", "Adtype", "FeedsAdtype", "DefaultCodeId", "DefaultCode", "IsThirdAd", });
          // Returning null tells the runtime that no extension registry is needed to re-parse the
          // descriptor, since this schema registers no extensions.
          return null;
        }
      };
    // The runtime parses the joined bytes with an empty dependency array, so the schema cannot
    // reference types from other files. It then invokes the assigner. If the bytes fail to parse,
    // the exception escapes this static block and class initialization fails.
    com.google.protobuf.Descriptors.FileDescriptor
      .internalBuildGeneratedFileFrom(descriptorData,
        new com.google.protobuf.Descriptors.FileDescriptor[] {
        }, assigner);
  }
  /**
   * Every descriptor and accessor-table pair below is written exactly once by the assigner and
   * read afterwards. There is one pair per top-level message type, in the same order as the
   * indexes used above.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_Version_descriptor;
  /**
   * The accessor table for index 0. It is built from that type's descriptor and its three field
   * names.
   */
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_Version_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_App_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_App_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_UdId_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_UdId_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_Size_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_Size_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_YcSize_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_YcSize_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_Device_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_Device_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_WiFiAp_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_WiFiAp_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_Network_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_Network_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_Gps_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_Gps_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_UserDemographic_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_UserDemographic_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_MobadsRequest_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_MobadsRequest_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_Creative_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_Creative_fieldAccessorTable;
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_Ad_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_Ad_fieldAccessorTable;
  /**
   * This is the last pair, for index 13. It is filled by the final step of the assigner just
   * before it returns null.
   */
  static com.google.protobuf.Descriptors.Descriptor
    internal_static_com_pellabex_ads_entity_MobadsResponse_descriptor;
  static
    com.google.protobuf.GeneratedMessage.FieldAccessorTable
      internal_static_com_pellabex_ads_entity_MobadsResponse_fieldAccessorTable;
}
