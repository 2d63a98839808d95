package com.pellabex.ads.entity;

import com.google.protobuf.Descriptors;
import com.google.protobuf.ExtensionRegistry;
import com.google.protobuf.GeneratedMessage;

public final class AppTotal {
   static Descriptors.Descriptor internal_static_com_pellabex_ads_entity_app_info_descriptor;
   static GeneratedMessage.FieldAccessorTable internal_static_com_pellabex_ads_entity_app_info_fieldAccessorTable;
   static Descriptors.Descriptor internal_static_com_pellabex_ads_entity_app_use_time_descriptor;
   static GeneratedMessage.FieldAccessorTable internal_static_com_pellabex_ads_entity_app_use_time_fieldAccessorTable;
   static Descriptors.FileDescriptor descriptor;

   static {
      String[] descriptorData = new String[]{"\n\u000fapp_total.proto\u0012\u0016com.ycmedia.ads.entity\"\u0086\u0001\n\bapp_info\u0012\f\n\u0004imei\u0018\u0001 \u0002(\t\u0012\u000f\n\u0007app_key\u0018\u0002 \u0002(\t\u0012\u0016\n\u000eapp_start_time\u0018\u0003 \u0002(\u0003\u0012\u0013\n\u000bapp_version\u0018\u0004 \u0002(\t\u0012\u0017\n\u000fdrive_type_name\u0018\u0005 \u0002(\t\u0012\u0015\n\roperator_name\u0018\u0006 \u0001(\t\"E\n\fapp_use_time\u0012\u000f\n\u0007app_key\u0018\u0001 \u0002(\t\u0012\u0012\n\nstart_time\u0018\u0002 \u0002(\u0003\u0012\u0010\n\bend_time\u0018\u0003 \u0002(\u0003"};
      Descriptors.FileDescriptor.InternalDescriptorAssigner assigner = new Descriptors.FileDescriptor.InternalDescriptorAssigner() {
         public ExtensionRegistry assignDescriptors(Descriptors.FileDescriptor root) {
            AppTotal.descriptor = root;
            internal_static_com_pellabex_ads_entity_app_info_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(0);
            internal_static_com_pellabex_ads_entity_app_info_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_pellabex_ads_entity_app_info_descriptor, new String[]{"Imei", "AppKey", "AppStartTime", "AppVersion", "DriveTypeName", "OperatorName"});
            internal_static_com_pellabex_ads_entity_app_use_time_descriptor = (Descriptors.Descriptor)getDescriptor().getMessageTypes().get(1);
            internal_static_com_pellabex_ads_entity_app_use_time_fieldAccessorTable = new GeneratedMessage.FieldAccessorTable(internal_static_com_pellabex_ads_entity_app_use_time_descriptor, new String[]{"AppKey", "StartTime", "EndTime"});
            return null;
         }
      };
      Descriptors.FileDescriptor.internalBuildGeneratedFileFrom(descriptorData, new Descriptors.FileDescriptor[0], assigner);
   }

   private AppTotal() {
   }

   public static Descriptors.FileDescriptor getDescriptor() {
      return descriptor;
   }

   public static void registerAllExtensions(ExtensionRegistry registry) {
   }
}
